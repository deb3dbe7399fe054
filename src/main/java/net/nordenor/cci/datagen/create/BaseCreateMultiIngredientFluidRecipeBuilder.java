/*
 * Builds processing-recipe JSON for machines that take several item and fluid inputs and may give
 * item and fluid outputs. A subclass fixes the serializer name. Through the allows hooks it also
 * picks which of fluid ingredients, fluid results and heat requirements it accepts, and the fluent
 * methods reject a disallowed part at once with IllegalStateException. save runs the shared
 * checks, then the subclass's validateCustom, then hands a snapshot of the builder to the consumer
 * as a Result. Result turns that snapshot into JSON, listing items before fluids in both the
 * ingredients and results arrays.
 */
package net.nordenor.cci.datagen.create;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * T is the concrete builder type; self() lets every fluent method return it, so chained calls keep
 * subclass methods in reach.
 */
public abstract class BaseCreateMultiIngredientFluidRecipeBuilder<T extends BaseCreateMultiIngredientFluidRecipeBuilder<T>> {
    public enum HeatRequirement {
        /**
         * NONE has no id, so serializeRecipe writes no heat_requirement property for it.
         */
        NONE(null),
        HEATED("heated"),
        SUPERHEATED("superheated");

        private final String id;

        HeatRequirement(@Nullable String id) {
            this.id = id;
        }

        @Nullable
        public String id() {
            return id;
        }
    }

    /**
     * A null chance marks an output with no chance set; itemResult receives it unchanged.
     */
    public record ItemOutput(ItemStack stack, @Nullable Float chance) {
        @Nullable
        public Float chance() {
            return chance;
        }
    }

    public record FluidOutput(FluidStack fluid, @Nullable Float chance) {
        @Nullable
        public Float chance() {
            return chance;
        }
    }

    /**
     * These lists keep insertion order, which becomes the order of entries in the JSON arrays, and
     * duplicates are kept.
     */
    protected final List<Ingredient> itemIngredients = new ArrayList<>();
    protected final List<FluidStack> fluidIngredients = new ArrayList<>();
    protected final List<ItemOutput> itemResults = new ArrayList<>();
    protected final List<FluidOutput> fluidResults = new ArrayList<>();
    // A negative value means no processing time has been set
    protected int processingTime = -1;
    protected HeatRequirement heatRequirement = HeatRequirement.NONE;

    protected abstract T self();

    protected abstract String serializerName();

    /**
     * These hooks default to the most restrictive setting. A subclass returns true to unlock
     * requireFluid, outputFluid and outputFluidChance, or heated and superheated.
     */
    protected boolean allowsFluidIngredients() {
        return false;
    }

    protected boolean allowsFluidResults() {
        return false;
    }

    protected boolean allowsHeatRequirement() {
        return false;
    }

    /**
     * The time is written once any value of 0 or above is set: the default -1 leaves
     * processing_time out, while processingTime(0) writes 0. Subclasses may override this to force
     * it on.
     */
    protected boolean writesProcessingTime() {
        return processingTime >= 0;
    }

    /**
     * Runs after validateBase inside save, so subclass rules only see recipes that already have
     * some ingredient and some result; throw to reject the recipe.
     */
    protected void validateCustom(ResourceLocation id) {
    }

    /**
     * Items are not checked here; an empty builder only fails later in validateBase, and only if
     * no fluid was added either.
     */
    public T require(Ingredient ingredient) {
        this.itemIngredients.add(ingredient);
        return self();
    }

    /**
     * The allows check fires before validateFluid, so a disallowed builder reports that even for a
     * bad fluid. The stack is copied, so the caller can change or reuse its own FluidStack
     * afterward.
     */
    public T requireFluid(FluidStack fluid) {
        if (!allowsFluidIngredients()) {
            throw new IllegalStateException(serializerName() + " does not allow fluid ingredients");
        }
        validateFluid(fluid, "ingredient");
        fluidIngredients.add(fluid.copy());
        return self();
    }

    public T output(ItemStack stack) {
        this.itemResults.add(new ItemOutput(stack, null));
        return self();
    }

    /**
     * The chance is boxed to Float and stored with no range check.
     */
    public T outputChance(ItemStack stack, float chance) {
        this.itemResults.add(new ItemOutput(stack, chance));
        return self();
    }

    public T outputFluid(FluidStack fluid) {
        if (!allowsFluidResults()) {
            throw new IllegalStateException(serializerName() + " does not allow fluid results");
        }
        validateFluid(fluid, "result");
        fluidResults.add(new FluidOutput(fluid.copy(), null));
        return self();
    }

    public T outputFluidChance(FluidStack fluid, float chance) {
        if (!allowsFluidResults()) {
            throw new IllegalStateException(serializerName() + " does not allow fluid results");
        }
        validateFluid(fluid, "result");
        fluidResults.add(new FluidOutput(fluid.copy(), chance));
        return self();
    }

    /**
     * Any int is accepted; a negative value makes this base omit processing_time again unless a
     * subclass overrides writesProcessingTime.
     */
    public T processingTime(int ticks) {
        this.processingTime = ticks;
        return self();
    }

    /**
     * The last call wins: heated followed by superheated leaves SUPERHEATED.
     */
    public T heated() {
        if (!allowsHeatRequirement()) {
            throw new IllegalStateException(serializerName() + " does not allow heat requirements");
        }
        this.heatRequirement = HeatRequirement.HEATED;
        return self();
    }

    public T superheated() {
        if (!allowsHeatRequirement()) {
            throw new IllegalStateException(serializerName() + " does not allow heat requirements");
        }
        this.heatRequirement = HeatRequirement.SUPERHEATED;
        return self();
    }

    /**
     * A failing check throws before out is called, so nothing is emitted for an invalid recipe.
     * The lists are copied and the fluid stacks cloned, so later builder calls can't change an
     * emitted Result; ItemStack and Ingredient elements are shared. The hook answers are read now
     * and frozen into the Result.
     */
    public void save(Consumer<CreateFinishedRecipe> out, ResourceLocation id) {
        validateBase(id);
        validateCustom(id);

        out.accept(new Result(
                id,
                new ArrayList<>(itemIngredients),
                copyFluids(fluidIngredients),
                new ArrayList<>(itemResults),
                copyFluidResults(fluidResults),
                processingTime,
                heatRequirement,
                serializerName(),
                writesProcessingTime(),
                allowsHeatRequirement()
        ));
    }

    /**
     * Either kind of input or output is enough: one fluid ingredient with one item result passes,
     * while a recipe with results and no ingredients fails with the no-ingredients message.
     */
    private void validateBase(ResourceLocation id) {
        if (itemIngredients.isEmpty() && fluidIngredients.isEmpty()) {
            throw new IllegalStateException("Recipe has no ingredients: " + id);
        }
        if (itemResults.isEmpty() && fluidResults.isEmpty()) {
            throw new IllegalStateException("Recipe has no results: " + id);
        }
    }

    private static void validateFluid(FluidStack fluid, String role) {
        // The null test comes first so isEmpty is never called on null, and an amount of 0 is
        // rejected as well.
        if (fluid == null || fluid.isEmpty() || fluid.getAmount() <= 0) {
            throw new IllegalArgumentException("Fluid " + role + " must be non-empty and amount > 0");
        }
    }

    private static List<FluidStack> copyFluids(List<FluidStack> fluids) {
        List<FluidStack> copy = new ArrayList<>();
        for (FluidStack f : fluids) {
            copy.add(f.copy());
        }
        return copy;
    }

    /**
     * Each record is rebuilt because FluidOutput holds a mutable FluidStack; the Float chance is
     * shared as is.
     */
    private static List<FluidOutput> copyFluidResults(List<FluidOutput> fluids) {
        List<FluidOutput> copy = new ArrayList<>();
        for (FluidOutput o : fluids) {
            copy.add(new FluidOutput(o.fluid().copy(), o.chance()));
        }
        return copy;
    }

    /**
     * Holds the settings frozen at save time; serializeRecipe builds a fresh JsonObject on each
     * call.
     */
    private static class Result implements CreateFinishedRecipe {
        private final ResourceLocation id;
        private final List<Ingredient> itemIngredients;
        private final List<FluidStack> fluidIngredients;
        private final List<ItemOutput> itemResults;
        private final List<FluidOutput> fluidResults;
        private final int processingTime;
        private final HeatRequirement heatRequirement;
        private final String serializerName;
        private final boolean writesProcessingTime;
        /**
         * Carries allowsHeatRequirement() as it was at save time.
         */
        private final boolean writesHeatRequirement;

        private Result(ResourceLocation id,
                       List<Ingredient> itemIngredients,
                       List<FluidStack> fluidIngredients,
                       List<ItemOutput> itemResults,
                       List<FluidOutput> fluidResults,
                       int processingTime,
                       HeatRequirement heatRequirement,
                       String serializerName,
                       boolean writesProcessingTime,
                       boolean writesHeatRequirement) {
            this.id = id;
            this.itemIngredients = itemIngredients;
            this.fluidIngredients = fluidIngredients;
            this.itemResults = itemResults;
            this.fluidResults = fluidResults;
            this.processingTime = processingTime;
            this.heatRequirement = heatRequirement;
            this.serializerName = serializerName;
            this.writesProcessingTime = writesProcessingTime;
            this.writesHeatRequirement = writesHeatRequirement;
        }

        @Override
        public ResourceLocation id() {
            return id;
        }

        @Override
        public JsonObject serializeRecipe() {
            // createRecipe gets the serializer name; the remaining keys are added to the object it
            // returns.
            JsonObject json = CreateRecipeJsonHelper.createRecipe(serializerName);

            JsonArray ingredients = new JsonArray();
            for (Ingredient i : itemIngredients) {
                ingredients.add(CreateRecipeJsonHelper.ingredientObject(i));
            }
            // Fluid ingredients follow all item ingredients in one array, so two items and one
            // fluid give [item, item, fluid].
            for (FluidStack f : fluidIngredients) {
                ingredients.add(CreateRecipeJsonHelper.fluidIngredient(f));
            }
            json.add("ingredients", ingredients);

            JsonArray results = new JsonArray();
            for (ItemOutput o : itemResults) {
                results.add(CreateRecipeJsonHelper.itemResult(o.stack(), o.chance()));
            }
            // Same layout for results: item results first, then fluid results, each in call order.
            for (FluidOutput o : fluidResults) {
                results.add(CreateRecipeJsonHelper.fluidResult(o.fluid(), o.chance()));
            }
            json.add("results", results);

            if (writesProcessingTime) {
                json.addProperty("processing_time", processingTime);
            }

            // Both conditions are needed: NONE has a null id, and a builder that disallows heat
            // never writes the key.
            if (writesHeatRequirement && heatRequirement.id() != null) {
                json.addProperty("heat_requirement", heatRequirement.id());
            }

            return json;
        }
    }
}
