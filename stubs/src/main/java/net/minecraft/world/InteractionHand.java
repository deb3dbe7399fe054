// Stand-in for net.minecraft.world.InteractionHand (no registry here serves it); only what this project calls.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
