/*
 * Defines the fixed set of model layer keys for the mod's mobs, drones and projectiles, one public
 * static final constant per model. Each key is built once, when the class is first initialized,
 * from a ResourceLocation in the "create_cogs_invaders" namespace plus a layer name, and in every
 * entry the path and the layer name are the same string. The class has no methods and no mutable
 * state, so nothing here depends on call order.
 */
package net.nordenor.cci.client.layers;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Each constant is built on its own, so the order of declaration and the grouping comments carry
 * no meaning beyond readability.
 */
public class ModModelLayers {
    // Overworld variants
    public static final ModelLayerLocation COG_EXPLORER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cog_explorer_layer"), "cog_explorer_layer"
    );
    /**
     * fromNamespaceAndPath validates the path, so a path with characters it rejects, such as
     * uppercase letters or spaces, would throw while the class initializes and make every constant
     * here unusable, not only this one.
     */
    public static final ModelLayerLocation EXPLORER_DRONE_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "explorer_drone_layer"), "explorer_drone_layer"
    );

    // Nether variants
    public static final ModelLayerLocation NETHER_EXPLORER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "nether_explorer_layer"), "nether_explorer_layer"
    );
    /**
     * Renaming a key means changing both strings together, since each entry repeats its path as
     * the layer name.
     */
    public static final ModelLayerLocation NETHER_EXPLORER_DRONE_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "nether_explorer_drone_layer"), "nether_explorer_drone_layer"
    );

    // Miner Cogs - Overworld variants
    public static final ModelLayerLocation COG_MINER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cog_miner_layer"), "cog_miner_layer"
    );
    /**
     * The miner family's overworld keys differ from their nether counterparts only in the path, as
     * the namespace is shared by every entry.
     */
    public static final ModelLayerLocation MINER_DRILLER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "miner_driller_layer"), "miner_driller_layer"
    );
    public static final ModelLayerLocation CARRIER_MINER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "carrier_miner_layer"), "carrier_miner_layer"
    );

    // Miner Cogs - Nether variants
    public static final ModelLayerLocation NETHER_MINER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "nether_miner_layer"), "nether_miner_layer"
    );
    public static final ModelLayerLocation NETHER_DRILLER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "nether_driller_layer"), "nether_driller_layer"
    );
    public static final ModelLayerLocation NETHER_CARRIER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "nether_carrier_layer"), "nether_carrier_layer"
    );

    // Assistant Cogs
    public static final ModelLayerLocation COG_ASSEMBLER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cog_assembler_layer"), "cog_assembler_layer"
    );
    /**
     * Each entry uses a path of its own; reusing an existing path and layer name would produce a
     * second key naming the same layer.
     */
    public static final ModelLayerLocation COG_MECHANIST_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cog_mechanist_layer"), "cog_mechanist_layer"
    );
    public static final ModelLayerLocation ASSISTANT_DRONE_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "assistant_drone_layer"), "assistant_drone_layer"
    );

    // Military
    public static final ModelLayerLocation COG_WARRIOR_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cog_warrior_layer"), "cog_warrior_layer"
    );
    public static final ModelLayerLocation COG_SOLDIER_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cog_soldier_layer"), "cog_soldier_layer"
    );
    public static final ModelLayerLocation HEAVY_UNIT_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "heavy_unit_layer"), "heavy_unit_layer"
    );
    /**
     * Drone keys sit in several groups here, one per mob family, each with its own path.
     */
    public static final ModelLayerLocation HUNTER_DRONE_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "hunter_drone_layer"), "hunter_drone_layer"
    );

    //Projectiles
    public static final ModelLayerLocation ROCK_PROJECTILE_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "rock_projectile_layer"), "rock_projectile_layer"
    );
    public static final ModelLayerLocation PELLET_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "pellet_layer"), "pellet_layer"
    );
    public static final ModelLayerLocation MORTAR_BALL_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "mortar_ball_layer"), "mortar_ball_layer"
    );
    /**
     * A new mob or projectile model needs a constant in this same form: same namespace, a new
     * path, and that path repeated as the second argument.
     */
    public static final ModelLayerLocation CANNON_BALL_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "cannon_ball_layer"), "cannon_ball_layer"
    );
}
