package net.nordenor.cci.entity.ai;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.nordenor.cci.registry.ModTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.npc.Villager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "create_cogs_invaders")
public class VillagerCogFearHandler {
    /** Villagers that have the goal; kept in memory only, like the goal, so a villager loaded from disk gets it again. */
    private static final Set<Villager> FEARFUL = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Villager villager) {
            // The goal is added once per villager, even if it joins a level again.
            if (!FEARFUL.add(villager)) return;
            // Priority 1 makes the villager flee any mob tagged as a cog within 8 blocks. It walks
            // at 0.8 and sprints at 1.0.
            villager.goalSelector.addGoal(1, new AvoidEntityGoal<>(villager, PathfinderMob.class, 8.0F, 0.8D, 1.0D,
                    entity -> entity.getType().is(ModTags.EntityTypes.COGS)));
        }
    }
}
