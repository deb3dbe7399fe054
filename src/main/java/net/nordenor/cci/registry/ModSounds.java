/*
 * Registers the mod's sound events under the create_cogs_invaders namespace through a NeoForge
 * deferred register. Each public constant is created by registerSoundEvent when the class loads,
 * which only queues the entry. The entries are added once register has attached SOUND_EVENTS to
 * the mod event bus and the registry event fires, so the suppliers should be read only after that.
 */
package net.nordenor.cci.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Uses the same namespace string as registerSoundEvent, so the queued entry name and the
     * event's own id agree.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "create_cogs_invaders");

    /**
     * SOUND_EVENTS is declared above these fields, so it is initialized before these calls use it.
     */
    public static final Supplier<SoundEvent> BOLT_RELEASE = registerSoundEvent("bolt_release");
    public static final Supplier<SoundEvent> ELECTRIC_CHARGE_SHOOT = registerSoundEvent("electric_charge_shoot");
    public static final Supplier<SoundEvent> ELECTROSHOCK_EFFECT = registerSoundEvent("electroshock_effect");
    public static final Supplier<SoundEvent> COG_DEATH = registerSoundEvent("cog_death");
    public static final Supplier<SoundEvent> COG_HURT = registerSoundEvent("cog_hurt");
    public static final Supplier<SoundEvent> COG_IDLE_1 = registerSoundEvent("cog_idle_1");
    public static final Supplier<SoundEvent> COG_IDLE_2 = registerSoundEvent("cog_idle_2");
    public static final Supplier<SoundEvent> COG_IDLE_3 = registerSoundEvent("cog_idle_3");
    public static final Supplier<SoundEvent> DRONE_IDLE = registerSoundEvent("drone_idle");
    public static final Supplier<SoundEvent> GUN_SHOOT = registerSoundEvent("gun_shoot");
    public static final Supplier<SoundEvent> TANK_MOTOR = registerSoundEvent("tank_motor");
    public static final Supplier<SoundEvent> TRACKS = registerSoundEvent("tracks");
    public static final Supplier<SoundEvent> STATION_ERROR = registerSoundEvent("station_error");
    public static final Supplier<SoundEvent> STATION_USE = registerSoundEvent("station_use");
    public static final Supplier<SoundEvent> OMINOUS_HORN = registerSoundEvent("ominous_horn");

    /**
     * Builds a variable range event, so how far the sound is heard follows the volume it is played
     * at rather than a fixed range.
     */
    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

}
