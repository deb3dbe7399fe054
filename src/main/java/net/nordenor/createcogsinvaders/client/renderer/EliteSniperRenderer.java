/*
 * Draws the elite sniper mob. The model is wrapped in AnimatedModel, whose hidden
 * HierarchicalModel uses the same root ModelPart and plays clips picked by the entity's
 * animationState fields before the parent model's m_6973_ runs. One added RenderLayer draws the
 * model again with elite_sniper_layer.png over the base texture returned by m_5478_.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelEliteSniper;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.EliteSniperEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class EliteSniperRenderer extends MobRenderer<EliteSniperEntity, ModelEliteSniper<EliteSniperEntity>> {
	public EliteSniperRenderer(EntityRendererProvider.Context context) {
		// AnimatedModel receives the part baked from ModelEliteSniper.LAYER_LOCATION as its root;
		// 0.5f is MobRenderer's shadow radius argument.
		super(context, new AnimatedModel(context.m_174023_(ModelEliteSniper.LAYER_LOCATION)), 0.5f);
		// This anonymous layer, built with this renderer as parent, repaints the model from
		// m_117386_ using LAYER_TEXTURE.
		this.m_115326_(new RenderLayer<EliteSniperEntity, ModelEliteSniper<EliteSniperEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/elite_sniper_layer.png");

			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, EliteSniperEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// The overlay argument is the constant OverlayTexture.f_118083_ and the four
				// trailing values are all 1, so only light and poseStack vary between frames.
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(this.LAYER_TEXTURE));
				((ModelEliteSniper) this.m_117386_()).m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}
	
	@Override
	public ResourceLocation m_5478_(EliteSniperEntity entity) {
		// Returns one fixed path for every sniper, creating a fresh ResourceLocation each time.
		return new ResourceLocation("create_cogs_invaders:textures/entities/elite_sniper.png");
	}

	private static final class AnimatedModel extends ModelEliteSniper<EliteSniperEntity> {
		private final ModelPart root;
		/**
		 * The root getter below reads the outer field at call time, after the constructor has set
		 * it, not at field initialization.
		 */
		private final HierarchicalModel<EliteSniperEntity> animator = new HierarchicalModel<EliteSniperEntity>() {
			@Override
			public ModelPart m_142109_() {
				return root;
			}

			@Override
			public void m_6973_(EliteSniperEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// Applies m_233569_ to every part from m_171331_ before the clips, so the clips
				// that follow start from what this step leaves.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// Cog plays at 1.0F here, as do all other state-driven clips in this method.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1.0F);
				// The only clip without an animation state: limbSwing and limbSwingAmount drive
				// it, scaled by 1.3F and 2f.
				this.m_267799_(AnimsAnimation.BipedWalk, limbSwing, limbSwingAmount, 1.3F, 2f);
				this.m_233385_(entity.animationState3, AnimsAnimation.ArmAim, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState4, AnimsAnimation.GunShoot, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState5, AnimsAnimation.Death, ageInTicks, 1.0F);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(EliteSniperEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Clips are applied before ModelEliteSniper's own m_6973_, which therefore acts on the
			// animated pose.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
