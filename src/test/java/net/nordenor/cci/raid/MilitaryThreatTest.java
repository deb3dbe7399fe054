/*
 * Each test starts from a new StandInLauncher level at normal difficulty with a player at (0.5,
 * 65, 0.5). It acts through kills, effect grants and timed ticks, then checks MilitaryThreatData
 * points, shown messages, sounds and level entities. Config changes are undone after each test by
 * loading the spec defaults; setUp, which waveSizeAndSkips calls again mid-test, leaves them in
 * place. Raid mobs are told apart by the RAID_MOB persistent-data flag.
 */
package net.nordenor.cci.raid;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;
import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModSounds;
import net.nordenor.cci.registry.ModTags;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The military threat raid as a player meets it: kills, decay, the effect, waves, spawn and despawn rules. */
class MilitaryThreatTest {
    /**
     * wave() filters spawned mobs by this flag, and the despawn test sets it by hand on plain
     * warriors.
     */
    private static final String RAID_MOB = "CCI_MilitaryThreatRaidMob";
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void start() { StandInLauncher.start(false); }

    @BeforeEach
    void setUp() {
        level = StandInLauncher.newLevel();
        level.setDifficulty(Difficulty.NORMAL);
        player = new ServerPlayer(level);
        player.moveTo(0.5, 65, 0.5);
        level.addFreshEntity(player);
    }

    @AfterEach
    void resetConfig() { Config.SPEC.loadDefaults(); }

    private <T extends Mob> T mob(EntityType<T> type, double x, double z) {
        T mob = type.create(level);
        mob.moveTo(x, 65, z);
        level.addFreshEntity(mob);
        return mob;
    }

    private void kill(EntityType<? extends Mob> type) {
        // 1000 player-attack damage kills the mob at (3, 3) in one hit and credits the kill to the
        // player.
        mob(type, 3, 3).hurt(level.damageSources().playerAttack(player), 1000);
    }

    private Player.ShownMessage lastMessage() { return player.shownMessages.get(player.shownMessages.size() - 1); }

    private void tickAt(long gameTime) {
        level.setGameTime(gameTime);
        player.tick();
    }

    private void threaten(int ticks) { player.addEffect(new MobEffectInstance(ModEffects.MILITARY_THREAT, ticks)); }

    @Test
    void killingAWorkerAddsOneThreatPointOnTheActionBar() {
        kill(ModEntities.COG_MINER.get());
        kill(ModEntities.COG_WARRIOR.get());
        // Three deaths, including one dealt by a mob rather than the player, yet the assertion
        // expects a single point.
        mob(ModEntities.COG_EXPLORER.get(), 2, 2).hurt(level.damageSources().mobAttack(mob(ModEntities.COG_WARRIOR.get(), 1, 1)), 1000);
        assertEquals(1, MilitaryThreatData.getThreat(player));
        assertEquals(new Player.ShownMessage(Component.literal("Military Threat: 1/50"), true), lastMessage());
    }

    @Test
    void threatDecaysOnlyWhenIdleAndWithoutTheEffect() {
        level.setGameTime(1000);
        // Kills happen at game time 1000, so the first point decays 6000 ticks later at 7000 and
        // the next 2400 ticks after that at 9400; one tick earlier, neither has happened.
        for (int i = 0; i < 3; i++) kill(ModEntities.CARRIER_MINER.get());
        tickAt(6999);
        assertEquals(3, MilitaryThreatData.getThreat(player));
        tickAt(7000);
        assertEquals(2, MilitaryThreatData.getThreat(player));
        tickAt(9399);
        assertEquals(2, MilitaryThreatData.getThreat(player));
        tickAt(9400);
        assertEquals(1, MilitaryThreatData.getThreat(player));
        assertEquals("Military Threat: 1/50", lastMessage().message().getString());
        // With the effect active, the point survives 40600 ticks past the last decay (50000 -
        // 9400).
        threaten(100000);
        tickAt(50000);
        assertEquals(1, MilitaryThreatData.getThreat(player));
    }

    @Test
    void reachingTheConfiguredKillsStartsTheThreat() {
        Config.MILITARY_THREAT_WORKER_KILLS_REQUIRED.set(3);
        // With 3 kills required, the third kill resets points to 0 and starts the effect for 2
        // minutes, 2 × 60 × 20 = 2400 ticks.
        Config.MILITARY_THREAT_DURATION_MINUTES.set(2);
        for (int i = 0; i < 3; i++) kill(ModEntities.COG_MINER.get());
        assertEquals(0, MilitaryThreatData.getThreat(player));
        assertEquals(2400, player.getEffect(ModEffects.MILITARY_THREAT).getDuration());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.OMINOUS_HORN.get()));
        assertEquals("Military Threat Detected", lastMessage().message().getString());
    }

    @Test
    void disabledThreatNeitherCountsKillsNorSendsWaves() {
        Config.ENABLE_MILITARY_THREAT.set(false);
        kill(ModEntities.COG_MINER.get());
        assertEquals(0, MilitaryThreatData.getThreat(player));
        floor();
        assertTrue(wave(3000).isEmpty());
    }

    /**
     * Stone at y 64 from -60 to 60 on both axes gives ground right under y 65 around the player;
     * without it no wave spawns.
     */
    private void floor() {
        for (int x = -60; x <= 60; x++)
            for (int z = -60; z <= 60; z++) level.setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.STONE.defaultBlockState());
    }

    private List<Mob> wave(int remainingTicks) {
        threaten(remainingTicks);
        player.tickCount = 799;
        player.tick();
        return level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(100), m -> m.getPersistentData().getBoolean(RAID_MOB));
    }

    @Test
    void aLateWaveOfSixWithAHeavyUnitHuntsThePlayerFromValidGround() {
        floor();
        // 3000 ticks (150 seconds) left gives six mobs with one heavy unit, while 20000 ticks left
        // in waveSizeAndSkips gives three non-heavy ones, so the later wave is the larger.
        List<Mob> wave = wave(150 * 20);
        assertEquals(6, wave.size());
        assertEquals(1, wave.stream().filter(m -> m.getType() == ModEntities.HEAVY_UNIT.get()).count());
        for (Mob m : wave) {
            assertTrue(m.getType().is(ModTags.EntityTypes.MILITARY));
            double d = Math.hypot(m.getX() - player.getX(), m.getZ() - player.getZ());
            // Every raid mob lands 23 to 49 blocks away horizontally and at y 65, standing on the
            // floor.
            assertTrue(d >= 23 && d <= 49, "distance " + d);
            assertEquals(65.0, m.getY(), m.toString());
            assertSame(player, m.getTarget());
        }
    }

    @Test
    void waveSizeAndSkips() {
        floor();
        // Heavy units are left out of the count, so this holds whether or not the early wave
        // brings one.
        assertEquals(3, wave(1000 * 20).stream().filter(m -> m.getType() != ModEntities.HEAVY_UNIT.get()).count());
        setUp();
        level.setDifficulty(Difficulty.PEACEFUL);
        floor();
        assertTrue(wave(3000).isEmpty());
        setUp();
        assertTrue(wave(3000).isEmpty(), "no ground, no spawn");
        setUp();
        floor();
        // Twelve soldiers at x 70, about 70 blocks away, are enough to hold back the wave.
        for (int i = 0; i < 12; i++) mob(ModEntities.COG_SOLDIER.get(), 70, i);
        assertTrue(wave(3000).isEmpty());
    }

    @Test
    void workersDoNotSpawnNearAThreatenedPlayer() {
        threaten(3000);
        // With the player at the origin, a natural miner spawn is refused at 90 blocks and allowed
        // at 100, while a warrior still spawns at 10.
        assertNull(ModEntities.COG_MINER.get().spawn(level, new BlockPos(90, 65, 0), MobSpawnType.NATURAL));
        assertNotNull(ModEntities.COG_MINER.get().spawn(level, new BlockPos(100, 65, 0), MobSpawnType.NATURAL));
        assertNotNull(ModEntities.COG_WARRIOR.get().spawn(level, new BlockPos(10, 65, 0), MobSpawnType.NATURAL));
    }

    @Test
    void raidMobsStayNearAThreatenedPlayer() {
        threaten(3000);
        // Peaceful makes checkDespawn remove the plain warrior at 10 blocks. The flagged one at
        // 120 stays while the one at 130 goes, which puts the keep range between them.
        level.setDifficulty(Difficulty.PEACEFUL);
        Mob near = mob(ModEntities.COG_WARRIOR.get(), 120, 0), far = mob(ModEntities.COG_WARRIOR.get(), 130, 0), plain = mob(ModEntities.COG_WARRIOR.get(), 10, 0);
        near.getPersistentData().putBoolean(RAID_MOB, true);
        far.getPersistentData().putBoolean(RAID_MOB, true);
        for (Mob m : List.of(near, far, plain)) m.checkDespawn();
        assertTrue(near.isAlive());
        assertFalse(far.isAlive());
        assertFalse(plain.isAlive());
    }

    @Test
    void theThreatEffectSurvivesDeath() {
        threaten(3000);
        MilitaryThreatData.setThreat(player, 7);
        ServerPlayer respawned = new ServerPlayer(level);
        // The effect carries over with its 3000 ticks, while the 7 points do not and read 0.
        respawned.restoreFrom(player, false);
        assertEquals(3000, respawned.getEffect(ModEffects.MILITARY_THREAT).getDuration());
        assertEquals(0, MilitaryThreatData.getThreat(respawned));
    }
}
