// Stand-in for Minecraft 1.20.1's Tag.
package net.minecraft.nbt;

public interface Tag {
    /** The tag type: 8 string, 9 list, 10 compound. */
    byte getId();

    Tag copy();
}
