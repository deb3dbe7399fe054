/*
 * Haunting builder on the single-input base, with serializer name haunting and a default
 * processing time of 100 ticks.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.crafting.Ingredient;

public class CreateHauntingRecipeBuilder extends BaseCreateSingleInputRecipeBuilder<CreateHauntingRecipeBuilder> {
    private CreateHauntingRecipeBuilder(Ingredient ingredient) {
        // 100 is only a starting value; processingTime overrides it, and the value is always
        // written.
        super(ingredient, 100);
    }

    public static CreateHauntingRecipeBuilder haunting(Ingredient ingredient) {
        return new CreateHauntingRecipeBuilder(ingredient);
    }

    @Override
    protected CreateHauntingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "haunting";
    }
}
