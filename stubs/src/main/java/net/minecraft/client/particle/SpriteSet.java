// Stand-in for net.minecraft.client.particle.SpriteSet (no registry here serves it); only what this project calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite get(int age, int lifetime);
}
