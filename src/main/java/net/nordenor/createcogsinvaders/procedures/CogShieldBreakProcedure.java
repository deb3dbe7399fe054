/*
 * Listens for Forge LivingAttackEvent and acts only when a player is hit by one of four mod mob
 * types. It first runs a chain of early-return checks on the player, the damage source and the
 * held stack, whose item must be a ShieldItem. When all pass, it puts that item on a 100-tick
 * cooldown and damages the stack by an amount derived from the attacker's Attributes.f_22281_
 * value. It then plays a sound, on the server side only, and finally cancels the event or denies
 * its result.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogManufacturerEntity;
import net.nordenor.createcogsinvaders.entity.CogMinerEntity;
import net.nordenor.createcogsinvaders.entity.EliteKnightEntity;
import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CogShieldBreakProcedure {

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        Entity src = event.getSource().m_7639_();
        if (!(src instanceof LivingEntity attacker)) return;

        boolean isTarget = attacker instanceof SteamMinerEntity
                || attacker instanceof EliteKnightEntity
                || attacker instanceof CogManufacturerEntity
                || attacker instanceof CogMinerEntity;

        if (!isTarget) return;
        if (!player.m_21254_()) return;
        if (!player.m_21275_(event.getSource())) return;

        ItemStack using = player.m_21211_();
        if (!(using.m_41720_() instanceof ShieldItem)) return;

        // Any Throwable from this call is swallowed, so the cooldown, wear, sound and cancel steps
        // below still run.
        try {
            player.m_36384_(true);
        } catch (Throwable ignored) {}


        player.m_5810_();

        int cooldownTicks = 100;
        player.m_36335_().m_41524_(using.m_41720_(), cooldownTicks);

        // When the attacker has no instance of this attribute, the value 5.0 is used instead.
        double atk = attacker.m_21051_(Attributes.f_22281_) != null
                ? attacker.m_21133_(Attributes.f_22281_)
                : 5.0;
        // The wear is half the attack value rounded up, clamped to 1..6. For example, 7.0 gives 4,
        // 15.0 gives 8 and is clamped to 6, and the 5.0 fallback gives 3.
        int shieldWear = Mth.m_14045_((int) Math.ceil(atk / 2.0), 1, 6);
        using.m_41622_(shieldWear, player, p -> {
            // Uses p.m_7655_() when it is non-null. Otherwise it picks the off hand if the off
            // hand holds this very stack instance (reference equality), and the main hand if not.
            var used = p.m_7655_() != null ? p.m_7655_()
                    : (p.m_21206_() == using ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
            p.m_21190_(used);
        });

        if (!player.m_9236_().f_46443_) {

            player.m_9236_().m_5594_((Player) null, player.m_20183_(),
                    SoundEvents.f_12347_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        if (event.isCancelable()) {

            event.setCanceled(true);
        } else if (event.hasResult()) {
            event.setResult(Event.Result.DENY);
        }
    }
}
