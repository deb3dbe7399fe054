// Stand-in for com.simibubi.create.foundation.item.render.CustomRenderedItemModel (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.item.render;

import net.minecraft.client.resources.model.BakedModel;

/** The item's own model, wrapped so a custom renderer draws it. */
public class CustomRenderedItemModel implements BakedModel {}
