/*
 * Declares each entity type the mod adds through one deferred register in the create_cogs_invaders
 * namespace: five projectile types in MobCategory.MISC and seventeen mob types in
 * MobCategory.MONSTER. Every field is a supplier whose builder lambda runs only when the register
 * fires during registry setup. register(IEventBus) must therefore be called on the mod bus early,
 * and get() on any field works only after that. Each type fixes its hitbox with sized(width,
 * height) in blocks. The projectiles also set how far away clients track them and how often
 * updates are sent, while the mobs keep the builder's defaults.
 */
package net.nordenor.cci.registry;

import java.util.function.Supplier;

import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.nordenor.cci.entity.mob.CarrierMinerEntity;
import net.nordenor.cci.entity.mob.CogAssemblerEntity;
import net.nordenor.cci.entity.mob.CogExplorerEntity;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.nordenor.cci.entity.mob.CogMinerEntity;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.nordenor.cci.entity.mob.CogWarriorEntity;
import net.nordenor.cci.entity.mob.ExplorerDroneEntity;
import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.nordenor.cci.entity.mob.HunterDroneEntity;
import net.nordenor.cci.entity.mob.MinerDrillerEntity;
import net.nordenor.cci.entity.mob.NetherCarrierEntity;
import net.nordenor.cci.entity.mob.NetherDrillerEntity;
import net.nordenor.cci.entity.mob.NetherExplorerDroneEntity;
import net.nordenor.cci.entity.mob.NetherExplorerEntity;
import net.nordenor.cci.entity.mob.NetherMinerEntity;
import net.nordenor.cci.entity.projectile.CannonBallEntity;
import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
import net.nordenor.cci.entity.projectile.MortarBallEntity;
import net.nordenor.cci.entity.projectile.PelletEntity;
import net.nordenor.cci.entity.projectile.RockProjectileEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
  /**
   * Each registry id combines this namespace with the name given to register. The same name is
   * passed to build, which keeps the type's own id string in step with its registry entry.
   */
  public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "create_cogs_invaders");

  /**
   * The electric charge has a quarter-block box and is tracked within 8 chunks. It is synced every
   * 10 ticks, so clients receive its state only twice a second.
   */
  public static final Supplier<EntityType<ElectricChargeEntity>> ELECTRIC_CHARGE_ENTITY =
         ENTITY_TYPES.register("electric_charge_entity", () -> EntityType.Builder.of(ElectricChargeEntity::new, MobCategory.MISC)
             .sized(0.25f, 0.25f)
             .clientTrackingRange(8)
             .updateInterval(10)
             .build("electric_charge_entity"));

  /**
   * The rock projectile's half-block box has twice the side of the electric charge's. It keeps the
   * same 8-chunk range and 10-tick sync interval.
   */
  public static final Supplier<EntityType<RockProjectileEntity>> ROCK_PROJECTILE_ENTITY =
           ENTITY_TYPES.register("rock_projectile_entity", () -> EntityType.Builder.of(RockProjectileEntity::new, MobCategory.MISC)
               .sized(0.5f, 0.5f)
               .clientTrackingRange(8)
               .updateInterval(10)
               .build("rock_projectile_entity"));

  /**
   * The pellet has the smallest hitbox here at 0.1 blocks. updateInterval(1) sends its state every
   * tick, and the 16-chunk range keeps it visible twice as far away as the charge and the rock.
   */
  public static final Supplier<EntityType<PelletEntity>> PELLET_ENTITY =
           ENTITY_TYPES.register("pellet_entity", () -> EntityType.Builder.of(PelletEntity::new, MobCategory.MISC)
               .sized(0.1f,0.1f)
               .clientTrackingRange(16)
               .updateInterval(1)
               .build("pellet_entity"));

  /**
   * The mortar ball uses the same every-tick sync and 16-chunk range as the pellet, with a
   * 0.2-block box.
   */
  public static final Supplier<EntityType<MortarBallEntity>> MORTAR_BALL_ENTITY =
           ENTITY_TYPES.register("mortar_ball_entity", () -> EntityType.Builder.of(MortarBallEntity::new, MobCategory.MISC)
               .sized(0.2f,0.2f)
               .clientTrackingRange(16)
               .updateInterval(1)
               .build("mortar_ball_entity"));

  /**
   * The cannon ball shares the mortar ball's tracking settings; only its 0.25-block size differs.
   */
  public static final Supplier<EntityType<CannonBallEntity>> CANNON_BALL_ENTITY =
           ENTITY_TYPES.register("cannon_ball_entity", () -> EntityType.Builder.of(CannonBallEntity::new, MobCategory.MISC)
               .sized(0.25f,0.25f)
               .clientTrackingRange(16)
               .updateInterval(1)
               .build("cannon_ball_entity"));

  /**
   * The mobs from here on set no tracking or update values, so they use the builder's defaults. A
   * 0.6 by 1.95 box is shared by seven of them: the explorer, nether explorer, miner, nether
   * miner, assembler, warrior and soldier.
   */
  public static final Supplier<EntityType<CogExplorerEntity>> COG_EXPLORER =
           ENTITY_TYPES.register("cog_explorer", () -> EntityType.Builder.of(CogExplorerEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("cog_explorer"));

  /**
   * The drone boxes are short: 0.55 by 0.75 here, while the nether explorer drone and the
   * assistant drone are 0.9 tall and the hunter drone is 0.6 wide.
   */
  public static final Supplier<EntityType<ExplorerDroneEntity>> EXPLORER_DRONE =
           ENTITY_TYPES.register("explorer_drone", () -> EntityType.Builder.of(ExplorerDroneEntity::new, MobCategory.MONSTER)
               .sized(0.55f, 0.75f)
               .build("explorer_drone"));

  public static final Supplier<EntityType<NetherExplorerEntity>> NETHER_EXPLORER =
           ENTITY_TYPES.register("nether_explorer", () -> EntityType.Builder.of(NetherExplorerEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("nether_explorer"));

  public static final Supplier<EntityType<NetherExplorerDroneEntity>> NETHER_EXPLORER_DRONE =
           ENTITY_TYPES.register("nether_explorer_drone", () -> EntityType.Builder.of(NetherExplorerDroneEntity::new, MobCategory.MONSTER)
               .sized(0.55f, 0.9f)
               .build("nether_explorer_drone"));

  public static final Supplier<EntityType<CogMinerEntity>> COG_MINER =
           ENTITY_TYPES.register("cog_miner", () -> EntityType.Builder.of(CogMinerEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("cog_miner"));

  /**
   * The carrier miner and the nether carrier share this wider, lower 0.7 by 1.5 box.
   */
  public static final Supplier<EntityType<CarrierMinerEntity>> CARRIER_MINER =
           ENTITY_TYPES.register("carrier_miner", () -> EntityType.Builder.of(CarrierMinerEntity::new, MobCategory.MONSTER)
               .sized(0.7f, 1.5f)
               .build("carrier_miner"));

  /**
   * The driller types are larger than the humanoid mobs: 0.8 by 2.2 here, and 1.45 by 2.7 for the
   * nether driller.
   */
  public static final Supplier<EntityType<MinerDrillerEntity>> MINER_DRILLER =
           ENTITY_TYPES.register("miner_driller", () -> EntityType.Builder.of(MinerDrillerEntity::new, MobCategory.MONSTER)
               .sized(0.8f, 2.2f)
               .build("miner_driller"));

  public static final Supplier<EntityType<NetherMinerEntity>> NETHER_MINER =
           ENTITY_TYPES.register("nether_miner", () -> EntityType.Builder.of(NetherMinerEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("nether_miner"));

  public static final Supplier<EntityType<NetherCarrierEntity>> NETHER_CARRIER =
           ENTITY_TYPES.register("nether_carrier", () -> EntityType.Builder.of(NetherCarrierEntity::new, MobCategory.MONSTER)
               .sized(0.7f, 1.5f)
               .build("nether_carrier"));

  /**
   * At nearly a block and a half wide, the nether driller needs that much clear space to pass
   * through gaps.
   */
  public static final Supplier<EntityType<NetherDrillerEntity>> NETHER_DRILLER =
           ENTITY_TYPES.register("nether_driller", () -> EntityType.Builder.of(NetherDrillerEntity::new, MobCategory.MONSTER)
               .sized(1.45f, 2.7f)
               .build("nether_driller"));

  public static final Supplier<EntityType<CogAssemblerEntity>> COG_ASSEMBLER =
           ENTITY_TYPES.register("cog_assembler", () -> EntityType.Builder.of(CogAssemblerEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("cog_assembler"));

  public static final Supplier<EntityType<AssistantDroneEntity>> ASSISTANT_DRONE =
           ENTITY_TYPES.register("assistant_drone", () -> EntityType.Builder.of(AssistantDroneEntity::new, MobCategory.MONSTER)
               .sized(0.55f, 0.9f)
               .build("assistant_drone"));

  /**
   * At 0.8 by 2.4, the mechanist is both wider and taller than the 0.6 by 1.95 types.
   */
  public static final Supplier<EntityType<CogMechanistEntity>> COG_MECHANIST =
           ENTITY_TYPES.register("cog_mechanist", () -> EntityType.Builder.of(CogMechanistEntity::new, MobCategory.MONSTER)
               .sized(0.8f, 2.4f)
               .build("cog_mechanist"));

  public static final Supplier<EntityType<CogWarriorEntity>> COG_WARRIOR =
           ENTITY_TYPES.register("cog_warrior", () -> EntityType.Builder.of(CogWarriorEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("cog_warrior"));

  public static final Supplier<EntityType<CogSoldierEntity>> COG_SOLDIER =
           ENTITY_TYPES.register("cog_soldier", () -> EntityType.Builder.of(CogSoldierEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 1.95f)
               .build("cog_soldier"));

  public static final Supplier<EntityType<HunterDroneEntity>> HUNTER_DRONE =
           ENTITY_TYPES.register("hunter_drone", () -> EntityType.Builder.of(HunterDroneEntity::new, MobCategory.MONSTER)
               .sized(0.6f, 0.9f)
               .build("hunter_drone"));

  /**
   * This is the largest box, 2.5 wide and 3.4 tall, so the heavy unit cannot pass through openings
   * narrower than three blocks.
   */
  public static final Supplier<EntityType<HeavyUnitEntity>> HEAVY_UNIT =
           ENTITY_TYPES.register("heavy_unit", () -> EntityType.Builder.of(HeavyUnitEntity::new, MobCategory.MONSTER)
               .sized(2.5f, 3.4f)
               .build("heavy_unit"));

  /** Registers the entity types on the given event bus */
  public static void register(IEventBus eventBus) {
    // Attaching ENTITY_TYPES to the bus is what makes the builder lambdas above run during
    // registration. Without this call every supplier in the class stays unbound, and get() fails.
    ENTITY_TYPES.register(eventBus);
  }
}
