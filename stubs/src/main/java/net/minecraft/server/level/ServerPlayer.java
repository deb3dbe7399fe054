// Stand-in for net.minecraft.server.level.ServerPlayer (no registry here serves it); only what this project calls.
package net.minecraft.server.level;

public class ServerPlayer {
}
