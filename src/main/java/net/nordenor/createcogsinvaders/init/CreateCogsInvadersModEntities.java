/*
 * Declares the mod's thirteen entity types through a Forge DeferredRegister under the namespace
 * create_cogs_invaders, and then readies the ten MONSTER-category types among them on the mod
 * event bus. Each static field pairs a registry name with a builder. The register helper wraps the
 * builder's last call in a supplier, so a type is only built when Forge fills the entity registry.
 * After that, common setup runs each mob class's static init, and the attribute creation event
 * attaches each mob's attribute set. The RegistryObject fields are also read by the client
 * renderer registration, so get() on them is only valid once registration has run.
 */
package net.nordenor.createcogsinvaders.init;

import net.nordenor.createcogsinvaders.entity.BrassPelletEntity;
import net.nordenor.createcogsinvaders.entity.CogAssemblerEntity;
import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.nordenor.createcogsinvaders.entity.CogManufacturerEntity;
import net.nordenor.createcogsinvaders.entity.CogMinerEntity;
import net.nordenor.createcogsinvaders.entity.ElectricChargeProjectileEntity;
import net.nordenor.createcogsinvaders.entity.EliteKnightEntity;
import net.nordenor.createcogsinvaders.entity.EliteSniperEntity;
import net.nordenor.createcogsinvaders.entity.ExplorerDroneEntity;
import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.nordenor.createcogsinvaders.entity.SentryWarriorEntity;
import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.nordenor.createcogsinvaders.entity.WitherPelletEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreateCogsInvadersModEntities {
	/**
	 * All fields below add their entries to this one register. They are written into the entity
	 * type registry under the "create_cogs_invaders" namespace, so "steam_miner" becomes
	 * create_cogs_invaders:steam_miner.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"create_cogs_invaders");
	/**
	 * MISC projectile type. Its update interval is 1 tick, against 3 for the mobs, so clients get
	 * its position every tick. The custom client factory lets the client build the entity from the
	 * spawn packet.
	 */
	public static final RegistryObject<EntityType<ElectricChargeProjectileEntity>> ELECTRIC_CHARGE_PROJECTILE = register(
			"electric_charge_projectile",
			EntityType.Builder.<ElectricChargeProjectileEntity>m_20704_(ElectricChargeProjectileEntity::new,
					MobCategory.MISC).setCustomClientFactory(ElectricChargeProjectileEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
					.m_20699_(0.2f, 0.2f));
	/**
	 * The mob types share the same settings: MONSTER category, velocity updates sent, tracking
	 * range 64 and update interval 3. They differ only in the class, in the two floats passed to
	 * m_20699_, and in whether m_20719_ is called.
	 */
	public static final RegistryObject<EntityType<SteamMinerEntity>> STEAM_MINER = register("steam_miner",
			EntityType.Builder.<SteamMinerEntity>m_20704_(SteamMinerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SteamMinerEntity::new)
					.m_20699_(0.9f, 1.9f));
	public static final RegistryObject<EntityType<CogManufacturerEntity>> COG_MANUFACTURER = register("cog_manufacturer",
			EntityType.Builder.<CogManufacturerEntity>m_20704_(CogManufacturerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CogManufacturerEntity::new)
					.m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<SentryWarriorEntity>> SENTRY_WARRIOR = register("sentry_warrior",
			EntityType.Builder.<SentryWarriorEntity>m_20704_(SentryWarriorEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SentryWarriorEntity::new).m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<SentryPistolEntity>> SENTRY_PISTOL = register("sentry_pistol",
			EntityType.Builder.<SentryPistolEntity>m_20704_(SentryPistolEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SentryPistolEntity::new).m_20699_(0.6f, 1.95f));
	/**
	 * The two pellet types are configured like the electric charge, apart from the two floats
	 * passed to m_20699_.
	 */
	public static final RegistryObject<EntityType<BrassPelletEntity>> BRASS_PELLET = register("brass_pellet",
			EntityType.Builder.<BrassPelletEntity>m_20704_(BrassPelletEntity::new, MobCategory.MISC)
					.setCustomClientFactory(BrassPelletEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.1f, 0.1f));
	/**
	 * Elite knight and elite sniper are the only types whose builders also call m_20719_.
	 */
	public static final RegistryObject<EntityType<EliteKnightEntity>> ELITE_KNIGHT = register("elite_knight",
			EntityType.Builder.<EliteKnightEntity>m_20704_(EliteKnightEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(EliteKnightEntity::new)
					.m_20719_().m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<EliteSniperEntity>> ELITE_SNIPER = register("elite_sniper",
			EntityType.Builder.<EliteSniperEntity>m_20704_(EliteSniperEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(EliteSniperEntity::new)
					.m_20719_().m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<WitherPelletEntity>> WITHER_PELLET = register("wither_pellet",
			EntityType.Builder.<WitherPelletEntity>m_20704_(WitherPelletEntity::new, MobCategory.MISC)
					.setCustomClientFactory(WitherPelletEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.1f, 0.1f));
	public static final RegistryObject<EntityType<ExplorerDroneEntity>> EXPLORER_DRONE = register("explorer_drone",
			EntityType.Builder.<ExplorerDroneEntity>m_20704_(ExplorerDroneEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ExplorerDroneEntity::new).m_20699_(0.6f, 0.9f));
	public static final RegistryObject<EntityType<CogAssemblerEntity>> COG_ASSEMBLER = register("cog_assembler",
			EntityType.Builder.<CogAssemblerEntity>m_20704_(CogAssemblerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CogAssemblerEntity::new)
					.m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<CogExplorerEntity>> COG_EXPLORER = register("cog_explorer",
			EntityType.Builder.<CogExplorerEntity>m_20704_(CogExplorerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CogExplorerEntity::new)
					.m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<CogMinerEntity>> COG_MINER = register("cog_miner",
			EntityType.Builder.<CogMinerEntity>m_20704_(CogMinerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(CogMinerEntity::new)
					.m_20699_(0.6f, 1.95f));

	/**
	 * Every field above goes through this helper, so each builder is created at class load but
	 * finished only when the register resolves it.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		// The registry name is passed both as the register key and into the builder's final call,
		// so the two can never differ for a type.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Runs on the common setup event, which fires after registration, so each entity class's init
	 * can rely on the types above existing.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Forge may run common setup handlers in parallel, and enqueueWork defers this block to
		// the main thread. Only the ten mob classes are initialised here; the three projectile
		// types get no init call.
		event.enqueueWork(() -> {
			SteamMinerEntity.init();
			CogManufacturerEntity.init();
			SentryWarriorEntity.init();
			SentryPistolEntity.init();
			EliteKnightEntity.init();
			EliteSniperEntity.init();
			ExplorerDroneEntity.init();
			CogAssemblerEntity.init();
			CogExplorerEntity.init();
			CogMinerEntity.init();
		});
	}

	/**
	 * Attributes are supplied for the same ten mob types initialised above and for none of the
	 * three MISC projectiles. get() is safe here because this event fires after the entity
	 * registry has been filled.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each put keys the result of the class's createAttributes, passed through m_22265_, by
		// that class's own registered type. A new mob type needs a matching line here, or it has
		// no attribute set.
		event.put(STEAM_MINER.get(), SteamMinerEntity.createAttributes().m_22265_());
		event.put(COG_MANUFACTURER.get(), CogManufacturerEntity.createAttributes().m_22265_());
		event.put(SENTRY_WARRIOR.get(), SentryWarriorEntity.createAttributes().m_22265_());
		event.put(SENTRY_PISTOL.get(), SentryPistolEntity.createAttributes().m_22265_());
		event.put(ELITE_KNIGHT.get(), EliteKnightEntity.createAttributes().m_22265_());
		event.put(ELITE_SNIPER.get(), EliteSniperEntity.createAttributes().m_22265_());
		event.put(EXPLORER_DRONE.get(), ExplorerDroneEntity.createAttributes().m_22265_());
		event.put(COG_ASSEMBLER.get(), CogAssemblerEntity.createAttributes().m_22265_());
		event.put(COG_EXPLORER.get(), CogExplorerEntity.createAttributes().m_22265_());
		event.put(COG_MINER.get(), CogMinerEntity.createAttributes().m_22265_());
	}
}
