/*
 * Draws the sentry pistol mob. A base texture comes from m_5478_, and one RenderLayer repaints the
 * model with sentry_pistol_layer.png. AnimatedModel joins ModelSentryPistol with a
 * HierarchicalModel over the same root part: on each m_6973_ call, the clips selected by the
 * entity's animationState fields and by limb movement are applied first, and then the parent
 * model's m_6973_ runs.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelSentryPistol;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SentryPistolRenderer extends MobRenderer<SentryPistolEntity, ModelSentryPistol<SentryPistolEntity>> {
	public SentryPistolRenderer(EntityRendererProvider.Context context) {
		// The ModelPart from ModelSentryPistol.LAYER_LOCATION is wrapped as the animated root;
		// 0.5f is MobRenderer's shadow radius.
		super(context, new AnimatedModel(context.m_174023_(ModelSentryPistol.LAYER_LOCATION)), 0.5f);
		// The layer gets this renderer as parent and, in m_6494_, draws the model from m_117386_ a
		// second time with its own texture.
		this.m_115326_(new RenderLayer<SentryPistolEntity, ModelSentryPistol<SentryPistolEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/sentry_pistol_layer.png");

			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, SentryPistolEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// The overlay is the constant OverlayTexture.f_118083_ and the trailing four
				// values are 1, leaving light and poseStack as the only inputs that vary.
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(this.LAYER_TEXTURE));
				((ModelSentryPistol) this.m_117386_()).m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(SentryPistolEntity entity) {
		// Each call builds a new ResourceLocation for the same fixed texture path.
		return new ResourceLocation("create_cogs_invaders:textures/entities/sentry_pistol.png");
	}

	private static final class AnimatedModel extends ModelSentryPistol<SentryPistolEntity> {
		private final ModelPart root;
		/**
		 * m_142109_ returns the outer root when invoked, not when this field is created, so the
		 * constructor's later assignment is what it sees.
		 */
		private final HierarchicalModel<SentryPistolEntity> animator = new HierarchicalModel<SentryPistolEntity>() {
			@Override
			public ModelPart m_142109_() {
				return root;
			}

			@Override
			public void m_6973_(SentryPistolEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// m_233569_ runs on every part from the root's m_171331_ ahead of the clips, which
				// is why this line stays first.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// Cog uses 1.2F as its last argument; the other state-driven clips use 1.0F.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.2F);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1.0F);
				// Walk is not tied to a state field: limbSwing and limbSwingAmount feed it
				// directly, with 1.3F and 2f as its factors.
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
		public void m_6973_(SentryPistolEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The clips are applied first, so ModelSentryPistol's own m_6973_ works on the
			// animated pose.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
