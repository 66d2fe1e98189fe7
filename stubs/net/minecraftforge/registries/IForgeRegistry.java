// Stand-in for Forge 1.20.1's IForgeRegistry, a plain class here.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public T register(ResourceLocation id, T value) {
        entries.put(id, value);
        return value;
    }

    /**
     * An unknown id gives null, whereas Forge's item registry gives its default entry, air.
     */
    public T getValue(ResourceLocation id) { return entries.get(id); }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public Optional<Holder<T>> getHolder(T value) {
        return getKey(value) == null ? Optional.empty() : Optional.<Holder<T>>of(() -> value);
    }
}
