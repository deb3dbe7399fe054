// Stand-in for net.minecraft.server.level.ServerPlayer (no registry here serves it); only what this project calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** The server-side player: a player in a ServerLevel with its game mode. */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) { this(level, "Player"); }

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override public boolean isCreative() { return gameMode.isCreative(); }
}
