/*
 * Registers one sound event, amulet_banish, in a deferred register under "theamulet", created from
 * a ResourceLocation with the same namespace and path.
 */
package com.example.theamulet.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "theamulet");

    // Custom banish sound, registered as a variable-range sound event
    public static final RegistryObject<SoundEvent> AMULET_BANISH = SOUND_EVENTS.register("amulet_banish", () -> 
        SoundEvent.m_262824_(new ResourceLocation("theamulet", "amulet_banish")));

    /**
     * RealAmuletItem fetches this sound by the literal name theamulet:amulet_banish rather than
     * through AMULET_BANISH, so renaming it here silently drops the sound while the banish still
     * runs.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
