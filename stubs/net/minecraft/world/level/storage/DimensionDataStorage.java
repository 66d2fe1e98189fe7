// Stand-in for Minecraft 1.20.1's DimensionDataStorage: the saved tags stay in memory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> savedTags;

    /** A storage over saved tags, as a restarted server finds them. */
    public DimensionDataStorage(Map<String, CompoundTag> savedTags) { this.savedTags = savedTags; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> savedTags.containsKey(key) ? load.apply(savedTags.get(key)) : create.get());
    }

    /** Writes each dirty data into the saved tags. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            savedTags.put(name, data.m_7176_(new CompoundTag()));
            data.setDirty(false);
        });
    }

    public Map<String, CompoundTag> getSavedTags() { return savedTags; }
}
