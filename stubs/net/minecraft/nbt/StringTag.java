// Stand-in for Minecraft 1.20.1's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    @Override
    public byte getId() { return 8; }

    @Override
    public StringTag copy() { return this; }

    /**
     * Wraps the value in double quotes without escaping it, whereas Minecraft's StringTag escapes
     * quotes and backslashes inside the value.
     */
    @Override
    public String toString() { return '"' + value + '"'; }
}
