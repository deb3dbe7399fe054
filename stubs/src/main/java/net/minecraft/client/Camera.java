// Stand-in for net.minecraft.client.Camera (no registry here serves it); only what this project calls.
package net.minecraft.client;

/** The viewer's camera; only named by the fluid fog hook here. */
public class Camera {}
