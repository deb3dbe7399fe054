// Stand-in for com.simibubi.create.AllSoundEvents (no registry here serves it); only what this project calls.
package com.simibubi.create;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** The Create sounds this project plays; playing one records it in the level like any other sound. */
public class AllSoundEvents {
    public static final SoundEntry CONFIRM = new SoundEntry("confirm", SoundSource.PLAYERS);
    public static final SoundEntry CONFIRM_2 = new SoundEntry("confirm_2", SoundSource.PLAYERS);
    public static final SoundEntry DENY = new SoundEntry("deny", SoundSource.PLAYERS);
    public static final SoundEntry FWOOMP = new SoundEntry("fwoomp", SoundSource.PLAYERS);

    public static class SoundEntry {
        private final ResourceLocation id;
        private final SoundSource category;
        private final SoundEvent event;

        public SoundEntry(String name, SoundSource category) {
            this.id = ResourceLocation.fromNamespaceAndPath("create", name);
            this.category = category;
            // The event is built from the id but never registered here, unlike Create, which
            // registers each of its sound events.
            this.event = SoundEvent.createVariableRangeEvent(id);
        }

        public SoundEvent getMainEvent() {
            return event;
        }

        public void playOnServer(Level world, BlockPos pos, float volume, float pitch) {
            play(world, null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, volume, pitch);
        }

        public void play(Level world, @Nullable Player entity, double x, double y, double z, float volume, float pitch) {
            world.playSound(entity, x, y, z, event, category, volume, pitch);
        }
    }
}
