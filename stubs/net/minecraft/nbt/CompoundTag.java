// Stand-in for Minecraft 1.20.1's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps booleans as raw Byte and ints as raw Integer rather than as numeric tag objects, so the
 * type checks below know only types 1, 3, 8, 9 and 10.
 */
public class CompoundTag implements Tag {
    // Each value is a Tag, a Byte (type 1, booleans) or an Integer (type 3).
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        // There is no case for Minecraft's type 99, which matches any numeric tag, so 99 matches
        // nothing here.
        return value != null && (value instanceof Tag tag ? tag.getId() : value instanceof Byte ? 1 : 3) == type;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }

    /**
     * Only an Integer counts: a boolean stored as a Byte reads as 0, whereas Minecraft's getInt
     * converts any numeric tag.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    /**
     * Only a Byte counts, so an int set with m_128405_ reads as false, unlike Minecraft, which
     * reads any numeric tag here.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Byte value && value != 0; }

    public void m_128359_(String key, String value) { values.put(key, StringTag.m_129297_(value)); }

    public String getString(String key) { return values.get(key) instanceof StringTag value ? value.value() : ""; }

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == elementType) ? list : new ListTag();
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    /**
     * Prints a Java map instead of Minecraft's SNBT text.
     */
    @Override
    public String toString() { return values.toString(); }
}
