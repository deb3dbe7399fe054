/*
 * Plays a looping sound that follows one drone entity. It copies the drone's position, volume and
 * pitch when created and again on every tick, and stops as soon as the drone says it should no
 * longer be heard.
 */
package net.nordenor.cci.client.sound;

import net.nordenor.cci.entity.base.AbstractFlyingCogBaseEntity;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class DronePropellerSound extends AbstractTickableSoundInstance {

    private final AbstractFlyingCogBaseEntity drone;

    public DronePropellerSound(AbstractFlyingCogBaseEntity drone) {
        super(SoundEvents.BEE_LOOP, SoundSource.HOSTILE, RandomSource.create());
        this.drone = drone;
        this.looping = true;
        this.delay = 0;
        this.volume = drone.getDronePropellerVolume();
        this.pitch = drone.getDronePropellerPitch();
        this.x = drone.getX();
        this.y = drone.getY();
        this.z = drone.getZ();
    }

    @Override
    public void tick() {
        if (!drone.shouldPlayDronePropellerSound()) {
            // A stopped instance is dropped from the handler's map on its next client tick, which
            // lets a fresh sound start if the drone resumes.
            stop();
            return;
        }

        x = drone.getX();
        y = drone.getY();
        z = drone.getZ();
        volume = drone.getDronePropellerVolume();
        pitch = drone.getDronePropellerPitch();
    }
}
