/*
 * Draws the steam miner by rendering its model once with the texture named transparent.png and
 * then three more times through added render layers, each with its own texture. The first two
 * layers draw only when SteamMinerT0Procedure or SteamMinerT1Procedure returns true for the
 * entity, and the third draws on every frame. The wrapped AnimatedModel poses the parts from six
 * AnimationState fields on the entity, one per AnimsAnimation clip, before the base model's own
 * setup runs.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelSteamMiner;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.nordenor.createcogsinvaders.procedures.SteamMinerT0Procedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerT1Procedure;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SteamMinerRenderer extends MobRenderer<SteamMinerEntity, ModelSteamMiner<SteamMinerEntity>> {
    public SteamMinerRenderer(EntityRendererProvider.Context context) {
        // AnimatedModel wraps the part tree baked for ModelSteamMiner.LAYER_LOCATION, so animation
        // runs before each draw; 0.5f is the shadow radius passed to MobRenderer.
        super(context, new SteamMinerRenderer.AnimatedModel(context.m_174023_(ModelSteamMiner.LAYER_LOCATION)), 0.5f);
        this.m_115326_(new RenderLayer<SteamMinerEntity, ModelSteamMiner<SteamMinerEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/steam_miner.png");

            public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource_, int packedLightIn_,
                    SteamMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                    float ageInTicks, float netHeadYaw, float headPitch) {
                entity.m_9236_();
                entity.m_20185_();
                entity.m_20186_();
                entity.m_20189_();
                // The check runs on every render call, so this texture appears and disappears as
                // the procedure's result changes, without rebuilding the renderer.
                if (SteamMinerT0Procedure.execute(entity)) {
                    VertexConsumer vc_ = multiBufferSource_.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                    // Colour arguments 1, 1, 1, 1 leave the texture untinted and opaque; the
                    // overlay value comes from LivingEntityRenderer.m_115338_ for this entity.
                    this.m_117386_().m_7695_(poseStack, vc_, packedLightIn_, LivingEntityRenderer.m_115338_(entity, 0),
                            1, 1, 1, 1);
                }
            }
        });
        this.m_115326_(new RenderLayer<SteamMinerEntity, ModelSteamMiner<SteamMinerEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/nether_steam_miner.png");

            public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource_, int packedLightIn_,
                    SteamMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                    float ageInTicks, float netHeadYaw, float headPitch) {
                entity.m_9236_();
                entity.m_20185_();
                entity.m_20186_();
                entity.m_20189_();
                // Works like the first layer but is gated by SteamMinerT1Procedure; if both
                // procedures return true, both textures are drawn, in the order the layers were
                // added.
                if (SteamMinerT1Procedure.execute(entity)) {
                    VertexConsumer vc_ = multiBufferSource_.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                    this.m_117386_().m_7695_(poseStack, vc_, packedLightIn_, LivingEntityRenderer.m_115338_(entity, 0),
                            1, 1, 1, 1);
                }
            }
        });
        this.m_115326_(new RenderLayer<SteamMinerEntity, ModelSteamMiner<SteamMinerEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/steam_miner_layer.png");

            public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource_, int packedLightIn_,
                    SteamMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                    float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vc_ = multiBufferSource_.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
                // Unlike the gated layers, this one uses the m_110488_ render type and the fixed
                // OverlayTexture.f_118083_ rather than a per-entity overlay, so its look does not
                // follow the entity's state.
                this.m_117386_().m_7695_(poseStack, vc_, packedLightIn_, OverlayTexture.f_118083_, 1, 1, 1, 1);
            }
        });
    }

    public ResourceLocation m_5478_(SteamMinerEntity entity) {
        return new ResourceLocation("create_cogs_invaders:textures/entities/transparent.png");
    }

    private static final class AnimatedModel extends ModelSteamMiner<SteamMinerEntity> {
        private final ModelPart root;
        /**
         * This extra HierarchicalModel only plays keyframe animations on the shared root. It is
         * built in a field initializer before the constructor stores root; that works because
         * m_142109_ reads the field only when called.
         */
        private final HierarchicalModel animator = new HierarchicalModel<SteamMinerEntity>() {
            public ModelPart m_142109_() {
                return root;
            }

            public void m_6973_(SteamMinerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                    float netHeadYaw, float headPitch) {
                // Each part under the root gets m_233569_ before the clips are applied, so every
                // frame starts from the same pose instead of building on the last frame's offsets.
                this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
                // Each clip plays only as the matching entity AnimationState allows, all at speed
                // 1f on the ageInTicks clock, so the entity's own state updates decide which of
                // the six run.
                m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1f);
                m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1f);
                m_233385_(entity.animationState2, AnimsAnimation.Drill, ageInTicks, 1f);
                m_233385_(entity.animationState3, AnimsAnimation.Mining, ageInTicks, 1f);
                m_233385_(entity.animationState4, AnimsAnimation.MinerAttack, ageInTicks, 1f);
                m_233385_(entity.animationState5, AnimsAnimation.Death, ageInTicks, 1f);
            }
        };

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        @Override
        public void m_6973_(SteamMinerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                float netHeadYaw, float headPitch) {
            // The animator runs first and the base setup second, so whatever the base setup writes
            // to the parts lands after the keyframe poses.
            this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }

}
