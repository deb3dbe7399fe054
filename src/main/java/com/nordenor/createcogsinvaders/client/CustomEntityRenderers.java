/*
 * Sets the renderer for the electric charge projectile entity during client setup. The class
 * subscribes on the mod event bus and only on the physical client. The handler queues the
 * assignment with enqueueWork, so it runs on the main thread after setup rather than on the
 * parallel setup thread.
 */
package com.nordenor.createcogsinvaders.client;

import com.nordenor.createcogsinvaders.client.renderer.ElectricChargeProjectileRenderer;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomEntityRenderers {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Everything inside this lambda runs later, when Forge drains the queued work, not while
        // the event handler is still running.
        event.enqueueWork(() -> {
            // Each time a renderer for ELECTRIC_CHARGE_PROJECTILE is built, the
            // ElectricChargeProjectileRenderer constructor reference is called, so no instance is
            // shared here.
            EntityRenderers.m_174036_(
                    CreateCogsInvadersModEntities.ELECTRIC_CHARGE_PROJECTILE.get(),
                    ElectricChargeProjectileRenderer::new
            );
            // Logged once per client setup, after the assignment, which confirms the queued work
            // ran.
            System.out.println("[CCI] Override renderer -> ElectricChargeProjectileRenderer (FULL_BRIGHT)");
        });
    }
}
