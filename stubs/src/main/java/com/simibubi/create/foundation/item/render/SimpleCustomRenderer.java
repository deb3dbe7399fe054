// Stand-in for com.simibubi.create.foundation.item.render.SimpleCustomRenderer (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.item.render;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/** Client item extensions whose renderer is the given Create renderer. */
public class SimpleCustomRenderer implements IClientItemExtensions {
    private final CustomRenderedItemModelRenderer renderer;

    protected SimpleCustomRenderer(CustomRenderedItemModelRenderer renderer) { this.renderer = renderer; }

    public static SimpleCustomRenderer create(Item item, CustomRenderedItemModelRenderer renderer) { return new SimpleCustomRenderer(renderer); }

    @Override public BlockEntityWithoutLevelRenderer getCustomRenderer() { return renderer; }
}
