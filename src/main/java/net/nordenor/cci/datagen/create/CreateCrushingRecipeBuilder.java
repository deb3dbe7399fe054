/*
 * Crushing builder on the single-input base, with serializer name crushing and a default
 * processing time of 250 ticks.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.crafting.Ingredient;

public class CreateCrushingRecipeBuilder extends BaseCreateSingleInputRecipeBuilder<CreateCrushingRecipeBuilder> {
    private CreateCrushingRecipeBuilder(Ingredient ingredient) {
        // 250 is only a starting value; processingTime overrides it, and the value is always
        // written.
        super(ingredient, 250);
    }

    public static CreateCrushingRecipeBuilder crushing(Ingredient ingredient) {
        return new CreateCrushingRecipeBuilder(ingredient);
    }

    @Override
    protected CreateCrushingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "crushing";
    }
}
