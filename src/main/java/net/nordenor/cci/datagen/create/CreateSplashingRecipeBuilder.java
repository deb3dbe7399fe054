/*
 * Builds Create splashing recipes from a single ingredient. It passes the value 100 to the shared
 * single-input builder along with the ingredient, and names the serializer "splashing".
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * Builder for Create splashing recipes.
 */
public class CreateSplashingRecipeBuilder extends BaseCreateSingleInputRecipeBuilder<CreateSplashingRecipeBuilder> {
    private CreateSplashingRecipeBuilder(Ingredient ingredient) {
        // Unlike polishing, no output is set here, so results must be added through the base
        // builder.
        super(ingredient, 100);
    }

    public static CreateSplashingRecipeBuilder splashing(Ingredient ingredient) {
        return new CreateSplashingRecipeBuilder(ingredient);
    }

    @Override
    protected CreateSplashingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "splashing";
    }
}
