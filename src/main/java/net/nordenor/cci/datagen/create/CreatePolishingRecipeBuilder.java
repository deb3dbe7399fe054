/*
 * Builds Create "sandpaper_polishing" recipes. The result is required by the factory and added as
 * an output in the constructor, so every builder starts with that output already set.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Builder for Create sandpaper polishing recipes.
 */
public class CreatePolishingRecipeBuilder extends BaseCreateSingleInputRecipeBuilder<CreatePolishingRecipeBuilder> {
    private CreatePolishingRecipeBuilder(Ingredient ingredient, ItemStack result) {
        super(ingredient, 100);
        // Adds the result right away, so callers cannot forget it; further output calls add to it.
        this.output(result);
    }

    public static CreatePolishingRecipeBuilder polishing(Ingredient ingredient, ItemStack result) {
        return new CreatePolishingRecipeBuilder(ingredient, result);
    }

    @Override
    protected CreatePolishingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "sandpaper_polishing";
    }
}
