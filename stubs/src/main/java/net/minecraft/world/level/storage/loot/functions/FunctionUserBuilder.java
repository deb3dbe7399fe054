// Stand-in for net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder function);
}
