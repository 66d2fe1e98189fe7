// Stand-in for Minecraft 1.20.1's MobEffectInstance.
package net.minecraft.world.effect;

/**
 * Immutable here, while Minecraft's effect instance is a mutable class whose duration ticks down.
 */
public record MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    @Override
    public String toString() { return effect + " " + amplifier + " for " + duration + " ticks"; }
}
