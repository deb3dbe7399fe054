/*
 * Tests whom cogs pick as targets and how villagers react to them, using the level, spawn, player
 * and tick helpers of Cogs. One test checks that a hurt cog targets a player attacker and pulls in
 * another cog, but leaves a cog attacker alone. The other checks that a villager restored from a
 * save and added twice still has exactly one avoid goal and flees.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.npc.Villager;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Whom cogs fight: retaliation and rallying, never against another cog; villagers fear them. */
class CogAllegianceTest extends Cogs {
    @Test
    void hurtCogTargetsItsAttackerAndRalliesNearbyCogsButNeverACog() {
        ServerLevel level = level();
        Mob explorer = spawn(level, ModEntities.COG_EXPLORER.get(), 0, 64, 0);
        Mob buddy = spawn(level, ModEntities.COG_MINER.get(), 0, 64, 6); // 30 blocks from the player: beyond its own 20-block search
        // The player stands 24 blocks from the explorer along -z.
        ServerPlayer player = player(level, 0, 64, -24);
        // With no gravity the player stays at y 64 for the whole test.
        player.setNoGravity(true);
        // Five quiet ticks prove the buddy found no target on its own, so a later target can only
        // come from the rally.
        tick(level, 5);
        assertNull(buddy.getTarget());
        // Only one point of damage from a player attack source, so the explorer survives and its
        // retaliation and rally run within the next two ticks.
        explorer.hurt(level.damageSources().playerAttack(player), 1.0F);
        tick(level, 2);
        assertEquals(player, explorer.getTarget());
        assertEquals(player, buddy.getTarget(), "rallied");

        // The miner is spawned in the assembler's own level so both share one level, whatever
        // level() returns on a second call.
        Mob assembler = spawn(level(), ModEntities.COG_ASSEMBLER.get(), 3, 64, 0), miner = spawn((ServerLevel) assembler.level(), ModEntities.COG_MINER.get(), 0, 64, 0);
        // This is a mob attack source whose attacker is a cog; ten ticks give any retaliation time
        // to happen.
        miner.hurt(miner.damageSources().mobAttack(assembler), 1.0F);
        tick((ServerLevel) miner.level(), 10);
        assertNull(miner.getTarget(), "a cog never retaliates against a cog");
    }

    @Test
    void villagersFleeCogsAlsoWhenLoadedAndAddedTwice() {
        ServerLevel level = level();
        Villager villager = EntityType.VILLAGER.create(level); // loaded from the save of a villager that had joined a level
        // The villager's state comes from the save of one already spawned, so join-time setup runs
        // on a loaded entity.
        villager.load(spawn(level(), EntityType.VILLAGER, 0, 64, 0).saveWithoutId(new CompoundTag()));
        // It is added through level() and then through level, so any goal added on join can run
        // twice.
        level().addFreshEntity(villager);
        level.addFreshEntity(villager);
        // No AI keeps the assembler still at x 3, so the villager's move past x -3 can only be
        // fleeing.
        spawn(level, ModEntities.COG_ASSEMBLER.get(), 3, 64, 0).setNoAi(true);
        tick(level, 40);
        assertTrue(villager.getX() < -3, "ran away from the cog, at " + villager.position());
        // There must be exactly one AvoidEntityGoal: a second join must not stack another fear
        // goal.
        assertEquals(1, villager.goalSelector.getAvailableGoals().stream().filter(g -> g.getGoal() instanceof AvoidEntityGoal<?>).count(), "one fear goal");
    }
}
