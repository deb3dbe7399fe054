/*
 * Builds Create pressing recipes on the multi-ingredient builder. Unlike mixing, it overrides none
 * of the fluid, heat or processing-time switches.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * Builder for Create pressing recipes.
 */
public class CreatePressingRecipeBuilder extends BaseCreateMultiIngredientFluidRecipeBuilder<CreatePressingRecipeBuilder> {
    /**
     * Starts with no ingredients; callers must add them through the base builder before saving.
     */
    private CreatePressingRecipeBuilder() {}

    private CreatePressingRecipeBuilder(Ingredient first) {
        // Adds the first ingredient through the same require call that callers use afterwards.
        this.require(first);
    }

    public static CreatePressingRecipeBuilder pressing() {
        return new CreatePressingRecipeBuilder();
    }

    public static CreatePressingRecipeBuilder pressing(Ingredient ingredient) {
        return new CreatePressingRecipeBuilder(ingredient);
    }

    @Override
    protected CreatePressingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "pressing";
    }
}
