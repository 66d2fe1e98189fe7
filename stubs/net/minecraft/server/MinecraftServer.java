// Stand-in for Minecraft 1.20.1's MinecraftServer: its levels by key and one RegistryAccess.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * The stub's registry access starts with a single empty registry, while Minecraft's server builds
 * its registries from game data.
 */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public MinecraftServer() { registryAccess.put(Registries.f_256944_, new Registry<>()); }

    public RegistryAccess registryAccess() { return registryAccess; }

    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
}
