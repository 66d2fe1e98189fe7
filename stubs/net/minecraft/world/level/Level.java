// Stand-in for Minecraft 1.20.1's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RandomSource random;
    private final RegistryAccess registryAccess;
    /** Each sound played here, as "sound (source) at x, y, z". */
    public final List<String> playedSounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        // Seeded here so runs repeat, while Minecraft's level random is not built from the given
        // seed.
        this.random = new RandomSource(seed);
        this.registryAccess = registryAccess;
    }

    public boolean m_5776_() { return clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public RandomSource m_213780_() { return random; }

    public RegistryAccess m_9598_() { return registryAccess; }

    /**
     * Sounds are only recorded and printed here, whereas Minecraft's server level sends them as
     * packets to nearby players.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        String played = sound + " (" + source + ") at " + x + ", " + y + ", " + z;
        playedSounds.add(played);
        System.out.println("[" + dimension.m_135782_() + "] sound: " + played);
    }
}
