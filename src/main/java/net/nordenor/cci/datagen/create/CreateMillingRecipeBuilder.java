/*
 * Builds Create milling recipes from a single ingredient on top of the shared single-input
 * builder. It passes the ingredient and the value 100 to the base constructor. It names the
 * serializer "milling", and self returns the concrete type so chained calls keep it.
 */
package net.nordenor.cci.datagen.create;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Builder for Create milling recipes.
 */
public class CreateMillingRecipeBuilder extends BaseCreateSingleInputRecipeBuilder<CreateMillingRecipeBuilder> {
    private CreateMillingRecipeBuilder(Ingredient ingredient) {
        super(ingredient, 100);
    }

    public static CreateMillingRecipeBuilder milling(Ingredient ingredient) {
        return new CreateMillingRecipeBuilder(ingredient);
    }

    /**
     * Shortcut for the common case: wraps the input item as an Ingredient and adds one output
     * stack of the given count.
     */
    public static CreateMillingRecipeBuilder milling(ItemLike input, ItemLike output, int outputCount) {
        return new CreateMillingRecipeBuilder(Ingredient.of(input))
                .output(new ItemStack(output, outputCount));
    }

    @Override
    protected CreateMillingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "milling";
    }
}
