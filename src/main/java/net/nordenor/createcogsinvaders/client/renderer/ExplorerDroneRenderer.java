/*
 * Draws the explorer drone mob with a base texture, two RenderLayers and poses from AnimatedModel.
 * The first layer draws nether_explorer_drone.png only when ExplorerDroneT1Procedure.execute
 * returns true for the entity. The second layer draws explorer_drone_layer.png on every frame.
 * m_7225_ builds the body's render type from m_5478_ when the body is visible and otherwise defers
 * to the base renderer. As in the other renderers, AnimatedModel runs a HierarchicalModel over the
 * shared root part before the parent model's m_6973_.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelExplorerDrone;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.ExplorerDroneEntity;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneT1Procedure;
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
import net.minecraft.world.level.Level;

public class ExplorerDroneRenderer extends MobRenderer<ExplorerDroneEntity, ModelExplorerDrone<ExplorerDroneEntity>> {
	public ExplorerDroneRenderer(EntityRendererProvider.Context context) {
		// The baked ModelExplorerDrone part becomes AnimatedModel's root; 0.5f is the shadow
		// radius handed to MobRenderer.
		super(context, new ExplorerDroneRenderer.AnimatedModel(context.m_174023_(ModelExplorerDrone.LAYER_LOCATION)), 0.5f);
		// First layer: its drawing is gated per frame by ExplorerDroneT1Procedure, so the texture
		// can appear and disappear while the entity exists.
		this.m_115326_(new RenderLayer<ExplorerDroneEntity, ModelExplorerDrone<ExplorerDroneEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/nether_explorer_drone.png");

			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, ExplorerDroneEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				Level world = entity.m_9236_();

				double x = entity.m_20185_();
				double y = entity.m_20186_();
				double z = entity.m_20189_();

				// A false result skips this layer only; the base model and the second layer are
				// drawn regardless.
				if (ExplorerDroneT1Procedure.execute(entity)) {
					// Uses RenderType.m_110458_ instead of the m_110488_ of the second layer, and
					// takes its overlay from LivingEntityRenderer.m_115338_(entity, 0f), so this
					// draw follows the entity's state where the second layer uses a constant
					// overlay.
					VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(this.LAYER_TEXTURE));
					((ModelExplorerDrone) this.m_117386_()).m_7695_(poseStack, vertexConsumer, light, LivingEntityRenderer.m_115338_(entity, 0f), 1, 1, 1, 1);
					
				}
			}
		});

		// Second layer: always drawn, with the fixed OverlayTexture.f_118083_ overlay and all four
		// trailing arguments set to 1.
		this.m_115326_(new RenderLayer<ExplorerDroneEntity, ModelExplorerDrone<ExplorerDroneEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/explorer_drone_layer.png");

			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, ExplorerDroneEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(this.LAYER_TEXTURE));
				((ModelExplorerDrone) this.m_117386_()).m_7695_(poseStack, vertexConsumer, light, OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(ExplorerDroneEntity entity) {
		// One texture for every drone; m_7225_ also reads it, so changing this path changes the
		// body's render type too.
		return new ResourceLocation("create_cogs_invaders:textures/entities/explorer_drone.png");
	}

	/**
	 * A visible body uses the render type for the base texture; an invisible one is left to the
	 * base renderer.
	 */
	@Override
	protected RenderType m_7225_(ExplorerDroneEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		if (!bodyVisible) {
			return super.m_7225_(entity, bodyVisible, translucent, glowing);
		}
		// On the visible path the translucent and glowing flags are not consulted; only the
		// texture from m_5478_ decides the render type.
		return RenderType.m_110473_(m_5478_(entity));
	}
	
	private static final class AnimatedModel extends ModelExplorerDrone<ExplorerDroneEntity> {
		private final ModelPart root;
		/**
		 * root is read by m_142109_ when called, which happens after the constructor has assigned
		 * it.
		 */
		private final HierarchicalModel<ExplorerDroneEntity> animator = new HierarchicalModel<ExplorerDroneEntity>() {
			@Override
			public ModelPart m_142109_() {
				return root;
			}

			@Override
			public void m_6973_(ExplorerDroneEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
				// Every part under the root gets m_233569_ before the clips below, so this call
				// has to come first.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// Cog runs at 1.1F; the remaining clips run at 1.0F. No clip here reads limbSwing,
				// so movement alone drives no pose.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.1F);
				this.m_233385_(entity.animationState1, AnimsAnimation.Propeller, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState2, AnimsAnimation.TeslaShoot, ageInTicks, 1.0F);
				this.m_233385_(entity.animationState3, AnimsAnimation.Death, ageInTicks, 1.0F);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(ExplorerDroneEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// The animator's clips go first, then ModelExplorerDrone's m_6973_ acts on the result.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
	
}
