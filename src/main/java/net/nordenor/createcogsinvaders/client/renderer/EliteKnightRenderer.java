/*
 * Draws the elite knight mob from three parts: a base texture from m_5478_, an extra RenderLayer
 * that draws the model again with a second texture, and poses from AnimatedModel. On each m_6973_
 * call, AnimatedModel first runs its private HierarchicalModel animator, which shares the root
 * ModelPart and plays AnimsAnimation clips chosen by the entity's animationState fields. After
 * that, ModelEliteKnight's own m_6973_ runs.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelEliteKnight;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.EliteKnightEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class EliteKnightRenderer extends MobRenderer<EliteKnightEntity, ModelEliteKnight<EliteKnightEntity>> {
	public EliteKnightRenderer(EntityRendererProvider.Context context) {
		// The ModelPart built from ModelEliteKnight.LAYER_LOCATION becomes the root of
		// AnimatedModel; 0.5f is the shadow radius MobRenderer takes as its third argument.
		super(context, new EliteKnightRenderer.AnimatedModel(context.m_174023_(ModelEliteKnight.LAYER_LOCATION)), 0.5f);
		// The layer is constructed with this renderer, and its m_6494_ draws the model obtained
		// from m_117386_ a second time with LAYER_TEXTURE.
		this.m_115326_(new RenderLayer<EliteKnightEntity, ModelEliteKnight<EliteKnightEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/elite_warrior_layer.png");

			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, EliteKnightEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				// Light and poseStack pass through, while the overlay stays
				// OverlayTexture.f_118083_ and the last four arguments stay 1, so this draw does
				// not change with the entity's state.
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(this.LAYER_TEXTURE));
				((ModelEliteKnight) this.m_117386_()).m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(EliteKnightEntity entity) {
		// Every knight gets the same texture path; a new ResourceLocation is built on each call.
		return new ResourceLocation("create_cogs_invaders:textures/entities/elite_warrior.png");
	}

	private static final class AnimatedModel extends ModelEliteKnight<EliteKnightEntity> {
		private final ModelPart root;
		/**
		 * The animator's m_142109_ reads root only when called, so it sees the value the
		 * constructor assigns after this field is initialized.
		 */
		private final HierarchicalModel<EliteKnightEntity> animator = new HierarchicalModel<EliteKnightEntity>() {
			@Override
			public ModelPart m_142109_() {
				return root;
			}

			@Override
			public void m_6973_(EliteKnightEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// Runs m_233569_ on each part listed by the root's m_171331_ before any clip is
				// applied, so this step has to stay first.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// Each m_233385_ call pairs one entity animation state with one clip; the last
				// float is set per clip, 1.2F for Cog and Saw and 1.0F for the others.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.2F);
				this.m_233385_(entity.animationState1, AnimsAnimation.Saw, ageInTicks, 1.2F);
				this.m_233385_(entity.animationState2, AnimsAnimation.BipedIdle, ageInTicks, 1.0F);
				// Walk is the one clip not tied to an animation state field: it takes limbSwing
				// and limbSwingAmount directly, with 1.5F and 2f as its extra factors.
				this.m_267799_(AnimsAnimation.BipedWalk, limbSwing, limbSwingAmount, 1.5F, 2f);
				this.m_233385_(entity.animationState4, AnimsAnimation.WarriorAttack, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState5, AnimsAnimation.Death, ageInTicks, 1.0F);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(EliteKnightEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The animator runs first, so whatever ModelEliteKnight's m_6973_ sets is applied
			// after the clips.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
