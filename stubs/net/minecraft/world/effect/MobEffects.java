// Stand-in for Minecraft 1.20.1's MobEffects.
package net.minecraft.world.effect;

/**
 * Only three effects exist here; Minecraft defines many more.
 */
public class MobEffects {
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19618_ = new MobEffect("saturation");
}
