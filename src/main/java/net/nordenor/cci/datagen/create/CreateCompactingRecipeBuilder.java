/*
 * Compacting builder: of the builders here, the only one that accepts fluid ingredients, fluid
 * results and heat requirements together.
 */
package net.nordenor.cci.datagen.create;

public class CreateCompactingRecipeBuilder extends BaseCreateMultiIngredientFluidRecipeBuilder<CreateCompactingRecipeBuilder> {
    /**
     * processingTime stays at -1, so processing_time is left out unless processingTime is called.
     */
    private CreateCompactingRecipeBuilder() {
    }

    public static CreateCompactingRecipeBuilder compacting() {
        return new CreateCompactingRecipeBuilder();
    }

    @Override
    protected CreateCompactingRecipeBuilder self() {
        return this;
    }

    @Override
    protected String serializerName() {
        return "compacting";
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
}
