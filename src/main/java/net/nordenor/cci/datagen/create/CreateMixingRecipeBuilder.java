/*
 * Builds Create mixing recipes on the shared multi-ingredient builder. It turns on fluid
 * ingredients, fluid results, heat requirements and writing of processing time, which starts at
 * 100. It adds one rule before save: at least one item or fluid ingredient.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Builder for Create mixing recipes.
 */
public class CreateMixingRecipeBuilder extends BaseCreateMultiIngredientFluidRecipeBuilder<CreateMixingRecipeBuilder> {
    private CreateMixingRecipeBuilder() {
        // Sets processing time in the constructor so a recipe built without an explicit call still
        // has a value, and a later processingTime call overrides it.
        processingTime(100);
    }

    public static CreateMixingRecipeBuilder mixing() {
        return new CreateMixingRecipeBuilder();
    }

    public static CreateMixingRecipeBuilder mixing(ItemStack result) {
        return new CreateMixingRecipeBuilder().output(result);
    }

    @Override
    protected CreateMixingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "mixing";
    }

    @Override
    protected boolean allowsFluidIngredients() {
        return true;
    }

    @Override
    protected boolean allowsFluidResults() {
        return true;
    }

    @Override
    protected boolean allowsHeatRequirement() {
        return true;
    }

    @Override
    protected boolean writesProcessingTime() {
        return true;
    }

    @Override
    protected void validateCustom(ResourceLocation id) {
        // A recipe with only fluid ingredients passes this check; one with neither kind throws,
        // naming the recipe id.
        if (this.itemIngredients.isEmpty() && this.fluidIngredients.isEmpty()) {
            throw new IllegalStateException("Mixing recipe must have at least one ingredient: " + id);
        }
    }
}
