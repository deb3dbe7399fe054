/*
 * When a projectile owned by an ExplorerDroneEntity joins a server-side level, sets the drone's
 * DATA_Shoot flag to true. It schedules server work that sets the flag back to false 17 ticks
 * later, provided drone.m_6084_() is still true then. ExplorerDroneShootProcedure reads the flag
 * during that window.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.CreateCogsInvadersMod;
import net.nordenor.createcogsinvaders.entity.ExplorerDroneEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExplorerDroneShootPlayProcedure {
    private static final int ATTACK_ANIM_TICKS = 17;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity maybeProjectile = event.getEntity();
        if (!(maybeProjectile instanceof Projectile projectile))
            return;

        Entity owner = projectile.m_19749_();

        if (!(owner instanceof ExplorerDroneEntity drone))
            return;

        if (drone.m_9236_().m_5776_())
            return;

        // Shots fired while the flag is already up do not restart the window. Each extra queued
        // reset would otherwise clear the flag earlier than 17 ticks after the latest shot.
        if (drone.m_20088_().m_135370_(ExplorerDroneEntity.DATA_Shoot))
            return;

        triggerAttackAnim(drone, ATTACK_ANIM_TICKS);
    }

    private static void triggerAttackAnim(ExplorerDroneEntity drone, int ticks) {
        drone.m_20088_().m_135381_(ExplorerDroneEntity.DATA_Shoot, true);

        CreateCogsInvadersMod.queueServerWork(ticks, () -> {
            if (drone.m_6084_()) {
                drone.m_20088_().m_135381_(ExplorerDroneEntity.DATA_Shoot, false);
            }
        });
    }
}
