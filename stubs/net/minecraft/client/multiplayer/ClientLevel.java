// Stand-in for Minecraft 1.20.1's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Takes only a dimension key and a seed and builds its own empty RegistryAccess, whereas
 * Minecraft's ClientLevel constructor needs a connection and level data.
 */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, long seed) { super(dimension, true, seed, new RegistryAccess()); }
}
