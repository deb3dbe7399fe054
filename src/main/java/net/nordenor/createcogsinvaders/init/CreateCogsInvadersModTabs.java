/*
 * Registers one CreativeModeTab under the create_cogs_invaders namespace and lists the mod's
 * blocks and items in it. REGISTRY is a Forge DeferredRegister keyed by Registries.f_279569_, and
 * its single entry is built by a supplier that Forge calls later, when that registry is filled.
 * The block and item RegistryObjects used inside are therefore read only when that supplier and
 * its inner lambdas run, not when this class loads. The builder gets a component made from the key
 * item_group.create_cogs_invaders.create_cogs_invaders, an ItemStack supplier and an entry lambda,
 * and the supplier returns the result of m_257652_.
 */
package net.nordenor.createcogsinvaders.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreateCogsInvadersModTabs {
    /**
     * Forge creates the entries added through REGISTRY only once REGISTRY itself has been attached
     * to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "create_cogs_invaders");

    /**
     * Registering the path create_cogs_invaders in this namespace gives the id
     * create_cogs_invaders:create_cogs_invaders. The ItemStack supplier casts the
     * COG_EXPLORER_HEAD object to ItemLike, so that block has to be registered before the supplier
     * is called.
     */
    public static final RegistryObject<CreativeModeTab> CREATE_COGS_INVADERS = REGISTRY.register("create_cogs_invaders", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.create_cogs_invaders.create_cogs_invaders")).m_257737_(() -> new ItemStack((ItemLike) CreateCogsInvadersModBlocks.COG_EXPLORER_HEAD.get())).m_257501_((parameters, tabData) -> {
        // The lambda never reads parameters and makes one tabData.m_246326_ call per entry, in the
        // order written. The block entries come first: ores, the sulfur block, the three heads and
        // the two stations. Each block object is cast to Block and converted with m_5456_ before
        // it is passed.
        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.SULFUR_ORE.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.DEEPSLATE_SULFUR_ORE.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.NETHER_SULFUR_ORE.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.SULFUR_BLOCK.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.COG_EXPLORER_HEAD.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.COG_MINER_HEAD.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.COG_MANUFACTURER_HEAD.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.HEALING_STATION.get()).m_5456_());

        tabData.m_246326_(((Block) CreateCogsInvadersModBlocks.ARMOR_REPAIR_STATION.get()).m_5456_());

        // From here on, every object comes from CreateCogsInvadersModItems and is cast straight to
        // ItemLike with no conversion step.
        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.TESLA_CANNON.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.TESLA_SHIELD.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.HAND_DRILL.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.NETHERITE_HAND_DRILL.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.MEDKIT.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.REPAIR_KIT.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.BATTERY.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.SFC_COAL.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.DIAL.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ELECTROCONDUCTIVE_CIRCUIT.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.DYNAMIC_CIRCUIT.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ADVANCED_CIRCUIT.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ELECTROCONDUCTIVE_MECHANISM.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.DYNAMIC_MECHANISM.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ADVANCED_MECHANISM.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.BRASS_GLASS_BOTTLE.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.XP_CONTAINER.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.SOUL_CONTAINER.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.COPPER_WIRE.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ANDESITE_ALLOY_NUGGET.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.POWDERED_SULFUR.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.SULFUR.get());

        // Ten spawn-egg entries end the sequence. An entry added after the last call is placed
        // after them.
        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.COG_EXPLORER_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.EXPLORER_DRONE_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.COG_MINER_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.STEAM_MINER_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.COG_MANUFACTURER_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.COG_ASSEMBLER_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.SENTRY_WARRIOR_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.SENTRY_PISTOL_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ELITE_KNIGHT_SPAWN_EGG.get());

        tabData.m_246326_((ItemLike) CreateCogsInvadersModItems.ELITE_SNIPER_SPAWN_EGG.get());
    })

            .m_257652_());
}
