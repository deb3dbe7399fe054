/*
 * Emptying builder: one item ingredient set by the factory, item and fluid results allowed, no
 * fluid ingredients, and processing_time always written with a default of 100.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class CreateEmptyingRecipeBuilder extends BaseCreateMultiIngredientFluidRecipeBuilder<CreateEmptyingRecipeBuilder> {
    private CreateEmptyingRecipeBuilder(Ingredient itemIngredient) {
        // The factory's item becomes entry 0; a later require call makes the size 2, and
        // validateCustom then rejects it at save.
        require(itemIngredient);
        processingTime(100);
    }

    public static CreateEmptyingRecipeBuilder emptying(Ingredient itemIngredient) {
        return new CreateEmptyingRecipeBuilder(itemIngredient);
    }

    @Override
    protected CreateEmptyingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "emptying";
    }

    @Override
    protected boolean allowsFluidIngredients() {
        // Keeps requireFluid throwing; the empty-fluid check in validateCustom states the same
        // rule again at save.
        return false;
    }

    @Override
    protected boolean allowsFluidResults() {
        return true;
    }

    @Override
    protected boolean writesProcessingTime() {
        // Forces processing_time into the JSON, even when a negative time is set afterward.
        return true;
    }

    @Override
    protected void validateCustom(ResourceLocation id) {
        if (itemIngredients.size() != 1) {
            throw new IllegalStateException("Emptying recipe must have exactly 1 item ingredient: " + id);
        }
        if (!fluidIngredients.isEmpty()) {
            throw new IllegalStateException("Emptying recipe cannot have fluid ingredients: " + id);
        }
    }
}
