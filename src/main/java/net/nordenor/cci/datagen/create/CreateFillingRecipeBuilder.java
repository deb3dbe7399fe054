/*
 * Filling builder: one item ingredient from the factory plus exactly one fluid ingredient, with
 * item results only; processing_time is always written and defaults to 100.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class CreateFillingRecipeBuilder extends BaseCreateMultiIngredientFluidRecipeBuilder<CreateFillingRecipeBuilder> {
    /**
     * No fluid ingredient is set here, so requireFluid must be called exactly once before save.
     */
    private CreateFillingRecipeBuilder(Ingredient itemIngredient) {
        require(itemIngredient);
        processingTime(100);
    }

    public static CreateFillingRecipeBuilder filling(Ingredient itemIngredient) {
        return new CreateFillingRecipeBuilder(itemIngredient);
    }

    @Override
    protected CreateFillingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "filling";
    }

    @Override
    protected boolean allowsFluidIngredients() {
        return true;
    }

    @Override
    protected boolean allowsFluidResults() {
        return false;
    }

    @Override
    protected boolean writesProcessingTime() {
        return true;
    }

    /**
     * Runs after validateBase, which the constructor's item already satisfies for ingredients.
     * These checks add the exact counts: two requireFluid calls leave a size of 2 and fail here.
     */
    @Override
    protected void validateCustom(ResourceLocation id) {
        if (itemIngredients.size() != 1) {
            throw new IllegalStateException("Filling recipe must have exactly 1 item ingredient: " + id);
        }
        if (fluidIngredients.size() != 1) {
            throw new IllegalStateException("Filling recipe must have exactly 1 fluid ingredient: " + id);
        }
        // Tightens the base rule: a fluid result can't stand in for an item result, and
        // outputFluid already throws because fluid results are disallowed.
        if (itemResults.isEmpty()) {
            throw new IllegalStateException("Filling recipe must have at least 1 item result: " + id);
        }
        if (!fluidResults.isEmpty()) {
            throw new IllegalStateException("Filling recipe cannot have fluid results: " + id);
        }
    }
}
