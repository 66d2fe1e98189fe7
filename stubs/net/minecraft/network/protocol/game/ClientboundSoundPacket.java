// Stand-in for Minecraft 1.20.1's ClientboundSoundPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Keeps the coordinates as doubles and prints readable text, whereas Minecraft's packet stores
 * each coordinate as an int of eight times its value.
 */
public record ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
    @Override
    public String toString() {
        return "sound " + sound.value() + " (" + source + ") at " + x + ", " + y + ", " + z;
    }
}
