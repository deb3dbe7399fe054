/*
 * Draws the sentry warrior mob, with a base texture from m_5478_ and a layer that repaints the
 * model with sentry_warrior_layer.png. AnimatedModel gives ModelSentryWarrior a HierarchicalModel
 * partner sharing its root part. On each m_6973_ call the partner applies Cog, idle, walk, attack
 * and death clips according to the entity's animationState fields and limb movement, and then the
 * parent model's m_6973_ runs.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelSentryWarrior;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.SentryWarriorEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SentryWarriorRenderer extends MobRenderer<SentryWarriorEntity, ModelSentryWarrior<SentryWarriorEntity>> {
	public SentryWarriorRenderer(EntityRendererProvider.Context context) {
		// AnimatedModel takes the ModelPart baked from ModelSentryWarrior.LAYER_LOCATION; 0.5f is
		// the shadow radius MobRenderer receives.
		super(context, new AnimatedModel(context.m_174023_(ModelSentryWarrior.LAYER_LOCATION)), 0.5f);
		// Built with this renderer as its parent, the layer redraws the model from m_117386_ with
		// LAYER_TEXTURE.
		this.m_115326_(new RenderLayer<SentryWarriorEntity, ModelSentryWarrior<SentryWarriorEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/sentry_warrior_layer.png");

			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, SentryWarriorEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// With the overlay fixed at OverlayTexture.f_118083_ and all four trailing
				// arguments at 1, only light and poseStack change this draw.
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(this.LAYER_TEXTURE));
				((ModelSentryWarrior) this.m_117386_()).m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(SentryWarriorEntity entity) {
		// Every warrior shares this path; a fresh ResourceLocation is created per call.
		return new ResourceLocation("create_cogs_invaders:textures/entities/sentry_warrior.png");
	}

	private static final class AnimatedModel extends ModelSentryWarrior<SentryWarriorEntity> {
		private final ModelPart root;
		/**
		 * Because m_142109_ reads root at call time, the animator sees the value set in the
		 * constructor after field initialization.
		 */
		private final HierarchicalModel<SentryWarriorEntity> animator = new HierarchicalModel<SentryWarriorEntity>() {
			@Override
			public ModelPart m_142109_() {
				return root;
			}

			@Override
			public void m_6973_(SentryWarriorEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// Applies m_233569_ across every part from m_171331_ before any clip, so this must
				// run ahead of them.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// Cog takes 1.2F as its last argument while the other state-driven clips take
				// 1.0F.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.2F);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1.0F);
				// The walk clip has no state field; it runs from limbSwing and limbSwingAmount,
				// scaled by 1.5F and 2f.
				this.m_267799_(AnimsAnimation.BipedWalk, limbSwing, limbSwingAmount, 1.5F, 2f);
				this.m_233385_(entity.animationState3, AnimsAnimation.WarriorAttack, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState4, AnimsAnimation.Death, ageInTicks, 1.0F);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(SentryWarriorEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// Clips first, then ModelSentryWarrior's m_6973_, which therefore acts on the animated
			// parts.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
