/*
 * When a projectile owned by an EliteSniperEntity joins a server-side level, raises the sniper's
 * DATA_Shoot flag. It then queues server work that clears the flag 17 ticks later if
 * elite.m_6084_() is still true. This gives EliteSniperShootProcedure a timed window in which to
 * report true.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.CreateCogsInvadersMod;
import net.nordenor.createcogsinvaders.entity.EliteSniperEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EliteSniperShootPlayProcedure {
    private static final int ATTACK_ANIM_TICKS = 17;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity maybeProjectile = event.getEntity();
        if (!(maybeProjectile instanceof Projectile projectile))
            return;

        Entity owner = projectile.m_19749_();

        if (!(owner instanceof EliteSniperEntity elite))
            return;

        if (elite.m_9236_().m_5776_())
            return;

        // Without this guard, a second shot inside the window would queue another reset, and the
        // earlier reset would cut the new window short.
        if (elite.m_20088_().m_135370_(EliteSniperEntity.DATA_Shoot))
            return;

        triggerAttackAnim(elite, ATTACK_ANIM_TICKS);
    }

    private static void triggerAttackAnim(EliteSniperEntity elite, int ticks) {
        elite.m_20088_().m_135381_(EliteSniperEntity.DATA_Shoot, true);

        CreateCogsInvadersMod.queueServerWork(ticks, () -> {
            if (elite.m_6084_()) {
                elite.m_20088_().m_135381_(EliteSniperEntity.DATA_Shoot, false);
            }
        });
    }
}
