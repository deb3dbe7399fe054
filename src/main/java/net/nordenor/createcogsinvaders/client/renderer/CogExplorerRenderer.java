/*
 * Renders the cog explorer mob. Its own texture is fixed to transparent.png, and its visible look
 * comes from three layers drawn over the same model. Two of the layers draw cog_explorer.png or
 * nether_cog_explorer.png only when CogExplorerT0Procedure or CogExplorerT1Procedure returns true
 * for the entity. The two checks are independent, so both, one or neither skin may show. The third
 * layer draws cog_explorer_layer.png every frame. AnimatedModel poses the shared part tree from
 * the entity's animation states and limb movement before ModelCogExplorer's own pose code runs.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelCogExplorer;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.nordenor.createcogsinvaders.procedures.CogExplorerT0Procedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerT1Procedure;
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

public class CogExplorerRenderer extends MobRenderer<CogExplorerEntity, ModelCogExplorer<CogExplorerEntity>> {

	public CogExplorerRenderer(EntityRendererProvider.Context context) {
		super(context, new AnimatedModel(context.m_174023_(ModelCogExplorer.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new RenderLayer<CogExplorerEntity, ModelCogExplorer<CogExplorerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/cog_explorer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogExplorerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				entity.m_9236_();
				entity.m_20185_();
				entity.m_20186_();
				entity.m_20189_();
				// This skin is drawn only when CogExplorerT0Procedure.execute returns true; on
				// false the layer adds nothing. Its overlay comes from
				// LivingEntityRenderer.m_115338_ for this entity rather than from a constant.
				if (CogExplorerT0Procedure.execute(entity)) {
					VertexConsumer vertexconsumer = bufferSource
							.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
							LivingEntityRenderer.m_115338_(entity, 0), 1, 1, 1, 1);
				}
			}
		});
		this.m_115326_(new RenderLayer<CogExplorerEntity, ModelCogExplorer<CogExplorerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/nether_cog_explorer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogExplorerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				entity.m_9236_();
				entity.m_20185_();
				entity.m_20186_();
				entity.m_20189_();
				// This layer follows the same pattern, gated by CogExplorerT1Procedure instead. It
				// was added second, so when both procedures return true its texture is drawn after
				// cog_explorer.png.
				if (CogExplorerT1Procedure.execute(entity)) {
					VertexConsumer vertexconsumer = bufferSource
							.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
							LivingEntityRenderer.m_115338_(entity, 0), 1, 1, 1, 1);
				}
			}
		});
		this.m_115326_(new RenderLayer<CogExplorerEntity, ModelCogExplorer<CogExplorerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/cog_explorer_layer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogExplorerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				// This layer has no condition and uses the constant OverlayTexture.f_118083_, so
				// its texture is present whatever the procedures return.
				VertexConsumer vertexconsumer = bufferSource
						.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
						OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(CogExplorerEntity entity) {
		// Every explorer gets this same base texture regardless of its state; the skins that
		// change come only from the two gated layers.
		return new ResourceLocation("create_cogs_invaders:textures/entities/transparent.png");
	}

	private static final class AnimatedModel extends ModelCogExplorer<CogExplorerEntity> {
		private final net.minecraft.client.model.geom.ModelPart root;
		/**
		 * An inner HierarchicalModel whose m_142109_ returns the outer root, so the animations it
		 * applies move exactly the parts that ModelCogExplorer renders.
		 */
		private final HierarchicalModel animator = new HierarchicalModel<CogExplorerEntity>() {

			public net.minecraft.client.model.geom.ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}

			@Override
			public void m_6973_(CogExplorerEntity entity, float limbSwing, float limbSwingAmount,
								  float ageInTicks, float netHeadYaw, float headPitch) {
				// Every part yielded by the root's m_171331_ gets ModelPart::m_233569_ before any
				// animation is applied, so each frame's pose is built from the same starting state
				// instead of adding to the previous frame's.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1f);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1f);
				// Walking is driven by limbSwing and limbSwingAmount rather than by an entity
				// animation state, so it follows the limb movement values passed into this method.
				this.m_267799_(AnimsAnimation.BipedWalk, limbSwing, limbSwingAmount, 1.2f, 2);
				this.m_233385_(entity.animationState3, AnimsAnimation.ArmAim, ageInTicks, 1f);
				this.m_233385_(entity.animationState4, AnimsAnimation.TeslaShoot, ageInTicks, 1f);
				this.m_233385_(entity.animationState5, AnimsAnimation.Death, ageInTicks, 1f);
			}
		};

		public AnimatedModel(net.minecraft.client.model.geom.ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(CogExplorerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
							  float netHeadYaw, float headPitch) {
			// The order matters: the animator runs first, then the base model's pose code, which
			// therefore sees the parts already animated.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
