package net.nordenor.cci.client;

import net.nordenor.cci.client.event.ModClientEvents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's client start, constructed on the client dist only: hands the client handlers to the
 * mod bus.
 */
@Mod(value = "create_cogs_invaders", dist = Dist.CLIENT)
public class CreateCogsInvadersClient {
    public CreateCogsInvadersClient(IEventBus modBus) {
        modBus.addListener(ModClientEvents::registerRenderers);
        modBus.addListener(ModClientEvents::registerLayers);
        modBus.addListener(ModClientEvents::registerParticleProviders);
        modBus.addListener(ModClientEvents::registerClientExtensions);
        modBus.addListener(ModClientEvents::registerGuiLayers);
        modBus.addListener(ModClientEvents::clientSetup);
    }
}
