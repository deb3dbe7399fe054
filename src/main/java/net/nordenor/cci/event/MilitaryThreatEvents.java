/*
 * Server-side hooks for the military threat system: killing a worker mob adds threat to the player
 * killer, and each server player tick advances the threat data and then the raid spawner. The
 * threat effect survives death. While a server player in range has the effect, new workers near
 * them are cancelled and tagged raid mobs are kept from despawning. The config switch is read only
 * where threat is gained.
 */
package net.nordenor.cci.event;

import net.nordenor.cci.Config;
import net.nordenor.cci.raid.MilitaryThreatData;
import net.nordenor.cci.raid.MilitaryThreatSpawner;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.MobDespawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "create_cogs_invaders")
public class MilitaryThreatEvents {
    @SubscribeEvent
    public static void onWorkerKilled(LivingDeathEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel)) return;
        if (!Config.ENABLE_MILITARY_THREAT.get()) return;

        // Only entity types in the workers tag count; the source's entity is the responsible
        // attacker, so a kill by a player's projectile still credits the player.
        if (!event.getEntity().getType().is(ModTags.EntityTypes.WORKERS)) return;

        // Add threat to player killer
        Entity killer = event.getSource().getEntity();
        if (killer instanceof ServerPlayer player) {
            MilitaryThreatData.addThreat(player, 1);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Runs once per player per tick, after the player's own update; threat data first,
            // then the spawner.
            MilitaryThreatData.tick(player);
            MilitaryThreatSpawner.tick(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!event.isWasDeath()) return;
        if (event.getEntity() instanceof ServerPlayer newPlayer) {
            MobEffectInstance oldEffect = event.getOriginal().getEffect(ModEffects.MILITARY_THREAT);
            if (oldEffect != null) {
                // Copy the effect to the new player
                newPlayer.addEffect(new MobEffectInstance(oldEffect.getEffect(), oldEffect.getDuration(), oldEffect.getAmplifier(), oldEffect.isAmbient(), oldEffect.isVisible(), oldEffect.showIcon()));
            }
        }
    }

    @SubscribeEvent
    public static void onWorkerSpawn(FinalizeSpawnEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        Mob mob = event.getEntity();
        if (!mob.getType().is(ModTags.EntityTypes.WORKERS)) return;

        // Cancels the spawn when any server player within 96 blocks of the worker has the threat
        // effect.
        Player p = serverLevel.getNearestPlayer(
                mob.getX(), mob.getY(), mob.getZ(), 96.0d,
                pred -> pred instanceof ServerPlayer sp && sp.hasEffect(ModEffects.MILITARY_THREAT)
        );
        if (p != null) {
            event.setSpawnCancelled(true);
        }
    }

    @SubscribeEvent
    public static void onMilitaryRaidMobDespawn(MobDespawnEvent event) {
        Mob mob = event.getEntity();
        if (!(mob.level() instanceof ServerLevel serverLevel)) return;
        // All three checks must pass, namely the raid marker in persistent data, the military tag
        // and a threatened player within 128 blocks; otherwise the default despawn rules apply.
        if (!mob.getPersistentData().getBoolean("CCI_MilitaryThreatRaidMob")) return;
        if (!mob.getType().is(ModTags.EntityTypes.MILITARY)) return;

        Player nearestThreatened = serverLevel.getNearestPlayer(
                mob.getX(), mob.getY(), mob.getZ(), 128.0d,
                pr -> pr instanceof ServerPlayer sp && sp.hasEffect(ModEffects.MILITARY_THREAT));
        if (nearestThreatened != null) {
            event.setResult(MobDespawnEvent.Result.DENY);
        }
    }
}
