/*
 * Builds processing-recipe JSON for machines that turn one fixed item ingredient into item
 * outputs, each with an optional chance. Subclasses pass the serializer name and a default
 * processing time. The fluent output and processingTime calls fill the builder, and save checks
 * for at least one output before passing a Result to the consumer. Result writes the single
 * ingredient, the outputs in call order, and processing_time.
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

import org.jetbrains.annotations.Nullable;

public abstract class BaseCreateSingleInputRecipeBuilder<T extends BaseCreateSingleInputRecipeBuilder<T>> {
    /**
     * Fixed at construction and never checked by save; the builder offers no way to change or add
     * ingredients.
     */
    protected final Ingredient ingredient;

    public record Output(ItemStack stack, @Nullable Float chance) {
        @Nullable
        public Float chance() {
            return chance;
        }
    }

    protected final List<Output> outputs = new ArrayList<>();
    /**
     * Starts at the subclass default, e.g. 250 for crushing, and is overwritten by processingTime;
     * any int is accepted.
     */
    protected int processingTime;

    protected BaseCreateSingleInputRecipeBuilder(Ingredient ingredient, int defaultProcessingTime) {
        this.ingredient = ingredient;
        this.processingTime = defaultProcessingTime;
    }

    protected abstract T self();

    protected abstract String serializerName();

    /**
     * Unlike the multi-ingredient base, the time is written by default, even when left at its
     * default value.
     */
    protected boolean writesProcessingTime() {
        return true;
    }

    public T output(ItemStack stack) {
        this.outputs.add(new Output(stack, null));
        return self();
    }

    public T outputChance(ItemStack stack, float chance) {
        this.outputs.add(new Output(stack, chance));
        return self();
    }

    public T processingTime(int ticks) {
        this.processingTime = ticks;
        return self();
    }

    /**
     * Only outputs are validated. The list is copied so later output calls don't alter the emitted
     * Result, while the ItemStacks themselves are shared.
     */
    public void save(Consumer<CreateFinishedRecipe> out, ResourceLocation id) {
        if (outputs.isEmpty()) {
            throw new IllegalStateException("Recipe has no results: " + id);
        }

        out.accept(new Result(
                id,
                ingredient,
                new ArrayList<>(outputs),
                processingTime,
                serializerName(),
                writesProcessingTime()
        ));
    }

    private static class Result implements CreateFinishedRecipe {
        private final ResourceLocation id;
        private final Ingredient ingredient;
        private final List<Output> outputs;
        private final int processingTime;
        private final String serializerName;
        private final boolean writesProcessingTime;

        private Result(ResourceLocation id,
                       Ingredient ingredient,
                       List<Output> outputs,
                       int processingTime,
                       String serializerName,
                       boolean writesProcessingTime) {
            this.id = id;
            this.ingredient = ingredient;
            this.outputs = outputs;
            this.processingTime = processingTime;
            this.serializerName = serializerName;
            this.writesProcessingTime = writesProcessingTime;
        }

        @Override
        public ResourceLocation id() {
            return id;
        }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = CreateRecipeJsonHelper.createRecipe(serializerName);
            // The ingredients key holds an array even for this one ingredient, built by
            // singleIngredientArray.
            json.add("ingredients", CreateRecipeJsonHelper.singleIngredientArray(ingredient));

            JsonArray results = new JsonArray();
            // Output call order is kept, and a null chance passes to itemResult unchanged.
            for (Output output : outputs) {
                results.add(CreateRecipeJsonHelper.itemResult(output.stack(), output.chance()));
            }
            json.add("results", results);

            if (writesProcessingTime) {
                json.addProperty("processing_time", processingTime);
            }

            return json;
        }
    }
}
