/*
 * Cutting builder on the single-input base, with serializer name cutting and a default processing
 * time of 50 ticks.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.crafting.Ingredient;

public class CreateCuttingRecipeBuilder extends BaseCreateSingleInputRecipeBuilder<CreateCuttingRecipeBuilder> {
    private CreateCuttingRecipeBuilder(Ingredient ingredient) {
        // 50 is only a starting value; processingTime overrides it, and the value is always
        // written.
        super(ingredient, 50);
    }

    public static CreateCuttingRecipeBuilder cutting(Ingredient ingredient) {
        return new CreateCuttingRecipeBuilder(ingredient);
    }

    @Override
    protected CreateCuttingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "cutting";
    }
}
