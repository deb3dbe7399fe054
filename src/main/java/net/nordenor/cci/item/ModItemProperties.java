/*
 * Registers a client item property that lets the Tesla shield model switch to its blocking pose.
 */
package net.nordenor.cci.item;

import net.nordenor.cci.registry.ModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class ModItemProperties {
    private ModItemProperties() {
    }

    public static void addCustomItemProperties() {
        ItemProperties.register(
                ModItems.TESLA_SHIELD.get(),
                ResourceLocation.withDefaultNamespace("blocking"),
                (stack, level, entity, seed) -> {
                    // The property is 1 only while the entity is actually using a Tesla shield
                    // that still has energy. Any other case gives 0, including a null entity, such
                    // as an item shown in a GUI.
                    if (entity == null || !entity.isUsingItem()) {
                        return 0.0F;
                    }

                    ItemStack using = entity.getUseItem();
                    return !using.isEmpty()
                            && using.is(ModItems.TESLA_SHIELD.get())
                            && TeslaShieldItem.hasEnergy(using) ? 1.0F : 0.0F;
                }
        );
    }
}
