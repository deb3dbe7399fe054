/*
 * The common output of every builder's save: a recipe id plus its JSON body.
 */
package net.nordenor.cci.datagen.create;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface CreateFinishedRecipe {
    ResourceLocation id();

    JsonObject serializeRecipe();
}
