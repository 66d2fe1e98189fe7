// Stand-in for Minecraft 1.20.1's Registry, a plain class here.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value) { entries.put(key, value); }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() { return entries.entrySet(); }
}
