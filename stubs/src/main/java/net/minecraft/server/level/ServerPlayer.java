// Stand-in for net.minecraft.server.level.ServerPlayer (no registry here serves it); only what this project calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** The server-side player: a player in a ServerLevel with its game mode. */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) { this(level, "Player"); }

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /** Takes over what survives a respawn (all of it when keepEverything) and fires PlayerEvent.Clone. */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        if (keepEverything) {
            for (int i = 0; i < that.getInventory().getContainerSize(); i++) getInventory().setItem(i, that.getInventory().getItem(i));
            getInventory().selected = that.getInventory().selected;
            setHealth(that.getHealth());
            experienceLevel = that.experienceLevel; totalExperience = that.totalExperience; experienceProgress = that.experienceProgress;
        }
        getAbilities().instabuild = that.getAbilities().instabuild;
        getAbilities().invulnerable = that.getAbilities().invulnerable;
        getAbilities().mayfly = that.getAbilities().mayfly;
        if (that.getPersistentData().contains("PlayerPersisted")) getPersistentData().put("PlayerPersisted", that.getPersistentData().getCompound("PlayerPersisted"));
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }
    @Override public boolean isCreative() { return gameMode.isCreative(); }
}
