/*
 * Keeps a per-player military threat counter in the player's persistent data and turns it into the
 * military threat effect once it reaches the configured kill count. addThreat raises the counter,
 * stamps both the last-gain and last-decay times and either activates the threat or shows progress
 * in the action bar. tick is meant to run repeatedly; it lowers the counter by one point per
 * interval after a quiet period, and does nothing while the effect is active or the counter is
 * zero. activateThreat resets the counter, applies the effect, plays a horn and shows a message.
 */
package net.nordenor.cci.raid;

import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;

public class MilitaryThreatData {
    private static final String THREAT_POINTS = "CCI_MilitaryThreatPoints";
    private static final String LAST_THREAT_TIME = "CCI_LastMilitaryThreatTime";
    private static final String LAST_DECAY_TIME = "CCI_LastMilitaryThreatDecayTime";

    /**
     * Ticks at 20 per second: decay waits 5 minutes (6000 ticks) after the last threat gain.
     */
    private static final long THREAT_DECAY_DELAY = 6000;
    /**
     * After that wait, one point is removed every 2 minutes (2400 ticks).
     */
    private static final long THREAT_DECAY_INTERVAL = 2400;

    public static int getThreatRequired() {
        return Config.MILITARY_THREAT_WORKER_KILLS_REQUIRED.get();
    }

    public static int getEffectDuration() {
        // Converts configured minutes to ticks, e.g. 10 minutes gives 10 × 60 × 20 = 12000 ticks.
        return Config.MILITARY_THREAT_DURATION_MINUTES.get() * 60 * 20;
    }

    public static int getThreat(ServerPlayer player) {
        // A player with no stored key reads as 0, because CompoundTag.getInt returns 0 for a
        // missing entry.
        return player.getPersistentData().getInt(THREAT_POINTS);
    }

    public static void setThreat(ServerPlayer player, int value) {
        // Clamps to zero so decay or negative amounts never store a negative count.
        player.getPersistentData().putInt(THREAT_POINTS, Math.max(0, value));
    }

    public static void addThreat(ServerPlayer player, int amount) {
        if (!Config.ENABLE_MILITARY_THREAT.get()) {
            return;
        }

        long gameTime = player.serverLevel().getGameTime();

        // Both stamps are reset so each gain restarts the full quiet period and the decay interval
        // counts from here.
        player.getPersistentData().putLong(LAST_THREAT_TIME, gameTime);
        player.getPersistentData().putLong(LAST_DECAY_TIME, gameTime);

        int newThreat = getThreat(player) + amount;
        setThreat(player, newThreat);

        // Example: required 5, stored 4, amount 1 gives 5, so the threat activates and the counter
        // goes back to 0.
        if (newThreat >= getThreatRequired()) {
            activateThreat(player);
        } else {
            player.displayClientMessage(
                    Component.literal("Military Threat: " + newThreat + "/" + getThreatRequired()),
                    true
            );
        }
    }

    public static void tick(ServerPlayer player) {
        // While the effect runs, the counter is frozen; activateThreat already set it to 0.
        if (player.hasEffect(ModEffects.MILITARY_THREAT)) {
            return;
        }

        int threat = getThreat(player);

        if (threat <= 0) {
            return;
        }

        long gameTime = player.serverLevel().getGameTime();
        long lastThreatTime = player.getPersistentData().getLong(LAST_THREAT_TIME);
        long lastDecayTime = player.getPersistentData().getLong(LAST_DECAY_TIME);

        // Example: last gain at 10000; at 15999 it still waits, and at 16000 both checks pass
        // because the decay stamp is also 10000, so decay happens then and next at 18400.
        if (gameTime - lastThreatTime < THREAT_DECAY_DELAY) {
            return;
        }

        if (gameTime - lastDecayTime < THREAT_DECAY_INTERVAL) {
            return;
        }

        setThreat(player, threat - 1);
        player.getPersistentData().putLong(LAST_DECAY_TIME, gameTime);

        player.displayClientMessage(
                Component.literal("Military Threat: " + getThreat(player) + "/" + getThreatRequired()),
                true
        );
    }

    public static void activateThreat(ServerPlayer player) {
        setThreat(player, 0);

        // Amplifier 0, not ambient, particles hidden, icon shown.
        player.addEffect(new MobEffectInstance(
                ModEffects.MILITARY_THREAT,
                getEffectDuration(),
                0,
                false,
                false,
                true
        ));

        // A null player argument sends the sound to every nearby player, including this one.
        player.level().playSound(
                null,
                player.blockPosition(),
                ModSounds.OMINOUS_HORN.get(),
                SoundSource.HOSTILE,
                2.0F,
                1.0F
        );

        player.displayClientMessage(
                Component.literal("Military Threat Detected"),
                true
        );
    }
}
