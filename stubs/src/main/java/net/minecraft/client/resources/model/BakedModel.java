// Stand-in for net.minecraft.client.resources.model.BakedModel (no registry here serves it); only what this project calls.
package net.minecraft.client.resources.model;

/** A baked model; the stand-in's models are known by their toString (the model location). */
public interface BakedModel {}
