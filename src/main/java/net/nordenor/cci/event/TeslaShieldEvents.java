package net.nordenor.cci.event;

import net.nordenor.cci.item.TeslaShieldItem;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEnchantments;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

@EventBusSubscriber(modid = "create_cogs_invaders")
public class TeslaShieldEvents {

    /**
     * 120 ticks is 6 seconds at 20 ticks per second.
     */
    private static final int ELECTROSHOCK_DURATION = 120; // 6 seconds base duration

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        // Only hits that were actually blocked and had positive damage are considered.
        if (!event.getBlocked()) return;
        if (event.getBlockedDamage() <= 0F) return;

        LivingEntity defender = event.getEntity();
        // getUseItem is the item being raised, so blocking with any other shield does nothing
        // here.
        ItemStack shield = defender.getUseItem();
        if (shield.isEmpty() || !(shield.getItem() instanceof TeslaShieldItem)) return;

        // If shield not charged, ensure no blocking and no effect
        if (!TeslaShieldItem.hasEnergy(shield)) {
            // An uncharged shield does not block at all: the hit is unblocked and no damage is
            // absorbed.
            event.setBlocked(false);
            event.setBlockedDamage(0.0f);
            return;
        }

        DamageSource source = event.getDamageSource();

        // Do not electrify for projectiles
        if (isProjectileDamage(source)) return;

        // Only apply when the attacker is a living entity
        if (!(source.getEntity() instanceof LivingEntity attacker)) return;

        // Only when attack comes from the front (hemisphere facing defender)
        if (!isInFront(defender, attacker)) return;

        // High threat filter without enchant: attacker must have <= 100 current health
        boolean hasLimitBreaker = getEnchantmentLevel(defender, shield, ModEnchantments.LIMIT_BREAKER) > 0;
        // Without Limit Breaker, attackers above 100 current health are blocked but not shocked.
        if (!hasLimitBreaker && attacker.getHealth() > 100F) {
            return;
        }

        // Overload: scale shock duration with simple multiplier per level
        int overloadLevel = getEnchantmentLevel(defender, shield, ModEnchantments.OVERLOAD);
        // Example: Overload 2 gives 1 + 0.5 × 2 = 2.0, so 240 ticks. The 24000 cap is reached at
        // level 398.
        float durationMultiplier = 1F + (0.5F * overloadLevel); // +50% per level
        int durationTicks = (int)(ELECTROSHOCK_DURATION * durationMultiplier);
        // Clamp to reasonable [1..24000] ticks
        durationTicks = Math.max(1, Math.min(24000, durationTicks));

        // Apply Electroshock to the attacker
        attacker.addEffect(new MobEffectInstance(ModEffects.ELECTROSHOCK, durationTicks, 0, false, false, true));

        // Shield takes 1 damage; creative players take none. The game wears a shield only for a
        // shield damage of 3 or more, so the event's value is cleared and the point taken here.
        // The early returns leave the event's own value.
        event.setShieldDamage(0.0F);
        if (!(defender instanceof Player p && p.getAbilities().instabuild)) {
            shield.hurtAndBreak(1, defender, defender.getUsedItemHand() == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        }
    }

    /**
     * Returns 0 when the enchantment key is missing from the registry or the stack does not carry
     * it.
     */
    private static int getEnchantmentLevel(LivingEntity entity, ItemStack stack, ResourceKey<Enchantment> key) {
        return entity.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(key)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }

    private static boolean isProjectileDamage(DamageSource source) {
        // Either the damage type tag or a projectile as the direct entity is enough to skip the
        // shock.
        return source.is(DamageTypeTags.IS_PROJECTILE) || source.getDirectEntity() instanceof Projectile;
    }

    private static boolean isInFront(LivingEntity defender, LivingEntity attacker) {
        // Uses the defender's full look vector, pitch included. The check is strict, so an
        // attacker exactly at 90 degrees is not in front. If both share one position, the
        // direction normalizes to zero and no shock applies.
        Vec3 look = defender.getLookAngle().normalize();
        Vec3 toAttacker = attacker.position().subtract(defender.position()).normalize();
        // front hemisphere: attacker lies within 90 degrees of the look direction
        return look.dot(toAttacker) > 0.0D;
    }
}
