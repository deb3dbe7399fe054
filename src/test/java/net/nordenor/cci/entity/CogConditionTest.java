/*
 * Checks effects on and from cogs, and how cogs take damage and die. The first test runs one miner
 * through an electroshock, then tests which effects it accepts and that stun slows a villager. The
 * second compares melee and projectile damage on a miner and an assembler and times the miner's
 * removal after death.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.Vec3;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Effects on and from cogs, projectile resistance, and the delayed removal after death. */
class CogConditionTest extends Cogs {
    @Test
    void electroshockFreezesACogWhichRefusesOtherEffectsThatSlowOthers() {
        ServerLevel level = level();
        Mob miner = spawn(level, ModEntities.COG_MINER.get(), 0, 64, 0);
        ServerPlayer player = player(level, 0, 64, 6);
        // Gives 100 ticks of electroshock; the horizontal push of about 1.41 per tick must be cut
        // below 0.1 within one tick.
        miner.addEffect(new MobEffectInstance(ModEffects.ELECTROSHOCK, 100));
        miner.setDeltaMovement(1.0, 0.0, 1.0);
        tick(level, 1);
        assertTrue(miner.getDeltaMovement().horizontalDistance() < 0.1, "motion cut");
        Vec3 at = miner.position();
        // Sixty ticks into the shock, the miner must have no path, stay within 0.2 blocks and
        // leave the player at 20 health.
        tick(level, 60);
        assertTrue(miner.getNavigation().isDone());
        assertTrue(miner.position().distanceTo(at) < 0.2, "stayed put");
        assertEquals(20.0F, player.getHealth());
        // By tick 121 the 100-tick shock is over, so the miner moves more than 2 blocks again.
        tick(level, 60);
        assertTrue(miner.position().distanceTo(at) > 2, "moves again when the shock ends");

        // addEffect returns false when the cog refuses an effect: stun and poison are refused,
        // while wither and a new shock are accepted.
        assertFalse(miner.addEffect(new MobEffectInstance(ModEffects.STUNNED, 40)));
        assertFalse(miner.addEffect(new MobEffectInstance(MobEffects.POISON, 40)));
        assertTrue(miner.addEffect(new MobEffectInstance(MobEffects.WITHER, 40)));
        assertTrue(miner.addEffect(new MobEffectInstance(ModEffects.ELECTROSHOCK, 40)));
        Villager villager = spawn(level, EntityType.VILLAGER, 5, 64, 0);
        double speed = villager.getAttributeValue(Attributes.MOVEMENT_SPEED);
        assertTrue(villager.addEffect(new MobEffectInstance(ModEffects.STUNNED, 40)));
        // Stun multiplies a villager's movement speed by 0.25, checked to within 1e-9.
        assertEquals(speed * 0.25, villager.getAttributeValue(Attributes.MOVEMENT_SPEED), 1.0E-9);
    }

    @Test
    void projectileResistanceLowersProjectileDamageAndTheDeadAreRemovedAfterTheirAnimation() {
        ServerLevel level = level();
        Mob miner = spawn(level, ModEntities.COG_MINER.get(), 0, 64, 0), assembler = spawn(level, ModEntities.COG_ASSEMBLER.get(), 3, 64, 0);
        ServerPlayer player = player(level, 0, 64, 6);
        miner.hurt(level.damageSources().playerAttack(player), 10.0F);
        // Ten melee damage leaves 22, so the miner starts at 32.
        assertEquals(22.0F, miner.getHealth(), "melee: full damage");
        // Clearing the invulnerability timer makes the next hit count right after the first.
        miner.invulnerableTime = 0;
        // Ten thrown damage is cut to 6, so 22 - 6 = 16.
        miner.hurt(level.damageSources().thrown(player, player), 10.0F);
        assertEquals(16.0F, miner.getHealth(), "projectile: 40 % resisted");
        assembler.hurt(level.damageSources().thrown(player, player), 10.0F);
        // The same 10 thrown damage leaves the assembler at 10, so it starts at 20.
        assertEquals(10.0F, assembler.getHealth(), "no resistance");
        miner.hurt(level.damageSources().playerAttack(player), 100.0F);
        // Twenty-nine ticks after the killing blow the body is still present; the 30th tick
        // removes it.
        tick(level, 29);
        assertTrue(miner.isDeadOrDying() && !miner.isRemoved(), "still playing its death animation");
        tick(level, 1);
        assertTrue(miner.isRemoved(), "removed after 30 ticks");
    }
}
