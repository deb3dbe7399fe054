/*
 * Runs on each client tick so that every rendered drone wanting a propeller sound has one tracked,
 * playing instance. A map keyed by entity id records the live sounds. Stopped ones are purged
 * first, then any qualifying drone without an entry gets a new sound created, stored and started.
 */
package net.nordenor.cci.client.sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.nordenor.cci.entity.base.AbstractFlyingCogBaseEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "create_cogs_invaders", value = Dist.CLIENT)
public class DroneSoundHandler {

    private static final Map<Integer, DronePropellerSound> ACTIVE_SOUNDS = new HashMap<>();

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            // With no world loaded the map is emptied, so stale entity ids never carry over into
            // the next world.
            ACTIVE_SOUNDS.clear();
            return;
        }

        Iterator<Map.Entry<Integer, DronePropellerSound>> iterator = ACTIVE_SOUNDS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, DronePropellerSound> entry = iterator.next();
            if (entry.getValue().isStopped()) {
                iterator.remove();
            }
        }

        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (entity instanceof AbstractFlyingCogBaseEntity drone) {
                // The id check stops a second sound from stacking on a drone that already has one.
                if (!drone.shouldPlayDronePropellerSound() || ACTIVE_SOUNDS.containsKey(drone.getId())) {
                    continue;
                }

                DronePropellerSound sound = new DronePropellerSound(drone);
                ACTIVE_SOUNDS.put(drone.getId(), sound);
                minecraft.getSoundManager().play(sound);
            }
        }
    }
}
