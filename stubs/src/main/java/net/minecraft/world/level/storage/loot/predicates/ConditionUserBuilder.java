// Stand-in for net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.predicates;

public interface ConditionUserBuilder<T extends ConditionUserBuilder<T>> {
    T when(LootItemCondition.Builder condition);
}
