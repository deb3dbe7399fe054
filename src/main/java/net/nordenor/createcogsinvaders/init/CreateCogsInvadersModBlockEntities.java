/*
 * Registers the block entity types for two station blocks under the mod's namespace through a
 * deferred register. Each type is built lazily from its tile entity constructor and bound to a
 * single block.
 */
package net.nordenor.createcogsinvaders.init;

import net.nordenor.createcogsinvaders.block.entity.ArmorRepairStationTileEntity;
import net.nordenor.createcogsinvaders.block.entity.HealingStationTileEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateCogsInvadersModBlockEntities {
	/**
	 * The register must be attached to the mod event bus before registration runs, or the
	 * RegistryObjects below never resolve.
	 */
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "create_cogs_invaders");
	/**
	 * The block is fetched inside the supplier, so it is looked up only when registration runs.
	 * Passing null to the builder means the type has no data-fixer type.
	 */
	public static final RegistryObject<BlockEntityType<ArmorRepairStationTileEntity>> ARMOR_REPAIR_STATION = REGISTRY.register("armor_repair_station", () -> BlockEntityType.Builder.m_155273_(ArmorRepairStationTileEntity::new, CreateCogsInvadersModBlocks.ARMOR_REPAIR_STATION.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<HealingStationTileEntity>> HEALING_STATION = REGISTRY.register("healing_station", () -> BlockEntityType.Builder.m_155273_(HealingStationTileEntity::new, CreateCogsInvadersModBlocks.HEALING_STATION.get()).m_58966_(null));

	/**
	 * Generic form of the two registrations above: it ties one supplier to one block under the
	 * given name.
	 */
	private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
		return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
	}
}
