/*
 * Registers the ethereal fuel fluid as a source and a flowing variant, together with its liquid
 * block and its bucket item on the mod's block and item registers. All four entries and the shared
 * properties object refer to one another. This works because each supplier lambda runs only at
 * registration, after every static field here has been set.
 */
package net.nordenor.cci.registry;

import java.util.function.Supplier;

import net.nordenor.cci.fluid.ModFluidTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFluids {
  public static final DeferredRegister<Fluid> FLUIDS =
      DeferredRegister.create(BuiltInRegistries.FLUID, "create_cogs_invaders");

  /**
   * The properties field is qualified with ModFluids because it is declared further down. The
   * lambda reads it only when the registry fires, and by then it has been initialized.
   */
  public static final Supplier<FlowingFluid> SOURCE_ETHEREAL_FUEL =
      FLUIDS.register("ethereal_fuel", () -> new BaseFlowingFluid.Source(ModFluids.ETHEREAL_FUEL_FLUID_PROPERTIES));
  public static final Supplier<FlowingFluid> FLOWING_ETHEREAL_FUEL =
      FLUIDS.register("flowing_ethereal_fuel", () -> new BaseFlowingFluid.Flowing(ModFluids.ETHEREAL_FUEL_FLUID_PROPERTIES));

  /**
   * The block copies water's behaviour but gives light level 10 in every state and has no loot
   * table. It and the bucket below go on ModBlocks.BLOCKS and ModItems.ITEMS, so those registers
   * must also be attached to the bus.
   */
  public static final DeferredBlock<LiquidBlock> ETHEREAL_FUEL_BLOCK =
      ModBlocks.BLOCKS.register("ethereal_fuel_block", () -> new LiquidBlock(SOURCE_ETHEREAL_FUEL.get(),
              BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).lightLevel(state -> 10).noLootTable()));

  /**
   * The bucket stacks to 1 and leaves an empty bucket as its crafting remainder.
   */
  public static final DeferredItem<Item> ETHEREAL_FUEL_BUCKET = ModItems.ITEMS.registerItem("ethereal_fuel_bucket",
      properties -> new BucketItem(SOURCE_ETHEREAL_FUEL.get(),
          properties.craftRemainder(Items.BUCKET).stacksTo(1)));

  /**
   * slopeFindDistance(2) limits how far flowing fuel searches for a drop, and
   * levelDecreasePerBlock(1) lowers its level by one for each block it spreads. block and bucket
   * link the fluid back to the two entries above.
   */
  public static final BaseFlowingFluid.Properties ETHEREAL_FUEL_FLUID_PROPERTIES =
      new BaseFlowingFluid.Properties(ModFluidTypes.ETHEREAL_FUEL_FLUID_TYPE,
          SOURCE_ETHEREAL_FUEL, FLOWING_ETHEREAL_FUEL)
          .slopeFindDistance(2)
          .levelDecreasePerBlock(1)
          .block(ETHEREAL_FUEL_BLOCK)
          .bucket(ETHEREAL_FUEL_BUCKET);

  /** Registers the fluids on the given event bus */
  public static void register(IEventBus eventBus) {
    // This attaches only the fluid entries. The block and the bucket are registered only once
    // their own registers are attached.
    FLUIDS.register(eventBus);
  }
}
