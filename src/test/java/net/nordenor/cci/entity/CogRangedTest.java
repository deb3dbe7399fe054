/*
 * Tests ranged cogs by letting each shoot at a player and recording what it fires, and checks
 * mortar and cannon ball explosions. Shot holds one expected case; the first test runs every case
 * in its own level and stops at the first damage. Other tests cover holding fire behind a wall,
 * the tesla soldier's shot spacing when spawned and when loaded, the heavy unit's ram, and ball
 * explosions under changed config values, which dropBall sets up and the finally block undoes.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.nordenor.cci.Config;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.nordenor.cci.entity.mob.CogSoldierEntity.WeaponType;
import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.nordenor.cci.entity.projectile.CannonBallEntity;
import net.nordenor.cci.entity.projectile.MortarBallEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Ranged cogs shoot their projectiles, which fly, hit, damage and apply effects; balls explode. */
class CogRangedTest extends Cogs {
    /**
     * One case: the shooter, the soldier's weapon (null for others), the player's distance on z,
     * the only projectile type allowed, the health lost, and the effect with its duration (null
     * and 0 for none).
     */
    private record Shot(EntityType<? extends Mob> shooter, WeaponType weapon, double distance, EntityType<?> projectile,
                        float damage, Holder<MobEffect> effect, int duration) {}

    @Test
    void shootersHitTheirTargetWithTheirProjectile() {
        // The heavy unit appears twice: at 22 blocks it must fire only cannon balls, and at 8 only
        // pellets.
        for (Shot s : List.of(
                new Shot(ModEntities.NETHER_EXPLORER.get(), null, 8, ModEntities.ELECTRIC_CHARGE_ENTITY.get(), 2, ModEffects.ELECTROSHOCK, 100),
                new Shot(ModEntities.NETHER_EXPLORER_DRONE.get(), null, 6, ModEntities.ELECTRIC_CHARGE_ENTITY.get(), 1, ModEffects.ELECTROSHOCK, 100),
                new Shot(ModEntities.CARRIER_MINER.get(), null, 3, ModEntities.ROCK_PROJECTILE_ENTITY.get(), 4, ModEffects.STUNNED, 30),
                new Shot(ModEntities.NETHER_CARRIER.get(), null, 3, ModEntities.ROCK_PROJECTILE_ENTITY.get(), 4, ModEffects.STUNNED, 40),
                new Shot(ModEntities.HUNTER_DRONE.get(), null, 8, ModEntities.PELLET_ENTITY.get(), 3, null, 0),
                new Shot(ModEntities.COG_SOLDIER.get(), WeaponType.SHOTGUN, 6, ModEntities.PELLET_ENTITY.get(), 6, null, 0),
                new Shot(ModEntities.COG_SOLDIER.get(), WeaponType.MORTAR, 8, ModEntities.MORTAR_BALL_ENTITY.get(), 4, null, 0),
                new Shot(ModEntities.COG_SOLDIER.get(), WeaponType.TESLA, 8, ModEntities.ELECTRIC_CHARGE_ENTITY.get(), 2, ModEffects.ELECTROSHOCK, 100),
                new Shot(ModEntities.HEAVY_UNIT.get(), null, 22, ModEntities.CANNON_BALL_ENTITY.get(), 7, null, 0),
                new Shot(ModEntities.HEAVY_UNIT.get(), null, 8, ModEntities.PELLET_ENTITY.get(), 6, null, 0))) {
            ServerLevel level = level();
            // Stone at y 63 from z 11 to 23 lies under the farther player placements, up to the
            // cannon case at 22.
            for (int z = 11; z <= 23; z++) level.setBlockAndUpdate(new BlockPos(0, 63, z), Blocks.STONE.defaultBlockState());
            Mob mob = spawn(level, s.shooter, 0, 64, 0);
            // Only a CogSoldierEntity case may set a weapon, since the cast would fail on any
            // other shooter.
            if (s.weapon != null) ((CogSoldierEntity) mob).setWeaponType(s.weapon);
            ServerPlayer player = player(level, 0, 64, s.distance);
            mob.setTarget(player); // no idle wander before the target is found
            Set<EntityType<?>> fired = new HashSet<>();
            // Runs for up to 600 ticks, ending on the first tick the player loses health, so only
            // one hit's damage is measured.
            for (int t = 0; t < 600 && player.getHealth() == 20.0F; t++) { // a shot may miss
                tick(level, 1);
                // Every projectile the mob owns within 30 blocks is recorded by type; fired must
                // end up as exactly the one expected type.
                level.getEntities(mob, mob.getBoundingBox().inflate(30), e -> e instanceof Projectile p && p.getOwner() == mob).forEach(e -> fired.add(e.getType()));
            }
            String what = s.shooter + " " + s.weapon;
            assertEquals(Set.of(s.projectile), fired, what);
            assertEquals(20.0F - s.damage, player.getHealth(), 1.0E-4, what);
            // The duration is read on the hit tick, so it must still be full, for example 100 for
            // electroshock.
            if (s.effect != null) assertEquals(s.duration, player.getEffect(s.effect).getDuration(), what);
            else assertTrue(player.getActiveEffects().isEmpty(), what);
        }
    }

    @Test
    void shooterHoldsFireAtATargetBehindAWall() {
        ServerLevel level = level();
        // A stone wall at z 4, 21 wide and 4 high, stands between the explorer at z 0 and the
        // player at z 8.
        for (int x = -10; x <= 10; x++)
            for (int y = 64; y <= 67; y++) level.setBlockAndUpdate(new BlockPos(x, y, 4), Blocks.STONE.defaultBlockState());
        Mob mob = spawn(level, ModEntities.NETHER_EXPLORER.get(), 0, 64, 0);
        mob.setTarget(player(level, 0, 64, 8));
        for (int t = 0; t < 100; t++) {
            tick(level, 1);
            // Any projectile at all near the mob, on any of the 100 ticks, fails the test.
            assertTrue(level.getEntities(mob, mob.getBoundingBox().inflate(30), e -> e instanceof Projectile).isEmpty(), "tick " + t);
        }
    }

    @Test
    void soldiersShootAtTheirWeaponsIntervalWhenSpawnedOrLoaded() {
        CogSoldierEntity spawned; // finalizeSpawn picks the weapon
        // Respawns until the randomly chosen weapon is the tesla.
        do spawned = spawn(level(), ModEntities.COG_SOLDIER.get(), 0, 64, 0); while (!spawned.hasTesla());
        CogSoldierEntity loaded = ModEntities.COG_SOLDIER.get().create(level());
        // The loaded copy is built only from the spawned soldier's save, so its tesla has to come
        // through that save.
        loaded.load(spawned.saveWithoutId(new CompoundTag()));
        loaded.level().addFreshEntity(loaded);
        for (CogSoldierEntity soldier : List.of(spawned, loaded)) {
            ServerLevel level = (ServerLevel) soldier.level();
            ServerPlayer player = player(level, 0, 64, 8);
            soldier.setTarget(player);
            Set<Entity> seen = new HashSet<>();
            List<Integer> shots = new ArrayList<>();
            for (int t = 0; t < 500; t++) {
                // Position and health are reset every tick so knockback and damage do not change
                // the shooting conditions.
                player.setPos(0, 64, 8); // not knocked off the floor
                player.setHealth(20.0F);
                tick(level, 1);
                // seen.add is true only for a projectile not seen before, so each tick that brings
                // a new charge is recorded once.
                if (!level.getEntities(soldier, soldier.getBoundingBox().inflate(30),
                        e -> e instanceof Projectile p && p.getOwner() == soldier && seen.add(e)).isEmpty()) shots.add(t); // a new charge
            }
            // The 500 ticks must hold at least 9 shots. Shots at 40, 85 and 130, for example, give
            // gaps of 45 each.
            assertTrue(shots.size() >= 9, shots.toString());
            for (int i = 1; i < shots.size(); i++) {
                int gap = shots.get(i) - shots.get(i - 1);
                assertTrue(gap >= 35 && gap <= 55, "tesla: 35..55 ticks apart, " + shots);
            }
        }
    }

    @Test
    void heavyUnitRamsATargetInFront() {
        ServerLevel level = level();
        HeavyUnitEntity tank = spawn(level, ModEntities.HEAVY_UNIT.get(), 0, 64, -8);
        // A player placed at z -4 is then 4 blocks in front of the tank.
        tank.setYRot(0); // facing +z
        ServerPlayer player = player(level, 0, 64, -4);
        tank.setTarget(player);
        boolean rammed = false;
        for (int t = 0; t < 300 && !rammed; t++) {
            // Until the ram starts, the player is kept 4 blocks ahead on +z of wherever the tank
            // is.
            if (!tank.isRamming()) player.setPos(tank.getX(), 64, tank.getZ() + 4); // backing off until the ram starts
            // Resetting health every tick means the check sees only this tick's damage: 5 or less
            // left means at least 15 taken.
            player.setHealth(20.0F);
            tick(level, 1);
            rammed = tank.isRamming() && player.getHealth() <= 20.0F - 15.0F; // 15 from the ram (a pellet adds 6)
        }
        assertTrue(rammed);
    }

    /** Drops a ball of the given kind straight down onto a dirt floor at the origin. */
    private static ServerLevel dropBall(boolean mortar, boolean griefing) {
        // The test reads blocks at y 63, under the landing point at the origin.
        ServerLevel level = level(Level.OVERWORLD, Blocks.DIRT, 64);
        level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(griefing, null);
        // The shooter is only created, never added to the level, and serves as the ball's owner.
        Mob shooter = ModEntities.HEAVY_UNIT.get().create(level);
        shooter.setPos(0.5, 70, 0.5);
        Projectile ball = mortar ? new MortarBallEntity(level, shooter) : new CannonBallEntity(level, shooter);
        ball.setPos(0.5, 66, 0.5);
        // Sends the ball straight down at speed 1 with no spread, from y 66.
        ball.shoot(0, -1, 0, 1.0F, 0.0F);
        level.addFreshEntity(ball);
        tick(level, 20);
        // Twenty ticks must be enough for the ball to land and be removed.
        assertTrue(ball.isRemoved(), "exploded");
        return level;
    }

    @Test
    void ballsExplodeWithTheConfiguredRadiusAndBlockDamage() {
        BlockPos under = new BlockPos(0, 63, 0), two = new BlockPos(2, 63, 0);
        // With the default config, a cannon ball leaves the block under it even with mobGriefing
        // on.
        assertFalse(dropBall(false, true).getBlockState(under).isAir(), "no block damage by default");
        Config.MORTAR_BALL_EXPLOSION.blockDamage().set(true);
        Config.CANNON_BALL_EXPLOSION.blockDamage().set(true);
        // finally runs loadDefaults even when an assertion throws, so the changed explosion values
        // do not carry into other tests.
        try {
            ServerLevel mortar = dropBall(true, true), cannon = dropBall(false, true);
            // The block at (2, 63, 0) is 2 blocks from the impact column: outside a 1.2 radius,
            // inside 2.4.
            assertTrue(mortar.getBlockState(under).isAir() && !mortar.getBlockState(two).isAir(), "mortar radius 1.2");
            assertTrue(cannon.getBlockState(under).isAir() && cannon.getBlockState(two).isAir(), "cannon radius 2.4");
            // Lowering the cannon radius to 1.2 must spare the block 2 away.
            Config.CANNON_BALL_EXPLOSION.explosionRadius().set(1.2);
            assertFalse(dropBall(false, true).getBlockState(two).isAir(), "cannon radius set to 1.2");
            // With block damage on and mobGriefing off, the block under the impact remains.
            assertFalse(dropBall(false, false).getBlockState(under).isAir(), "mobGriefing off keeps blocks");
        } finally {
            Config.SPEC.loadDefaults();
        }
    }
}
