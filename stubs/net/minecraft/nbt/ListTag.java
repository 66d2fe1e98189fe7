// Stand-in for Minecraft 1.20.1's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Mixed element types are accepted here; Minecraft's ListTag throws on adding a tag of another
 * type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() { return 9; }

    /** The type of the elements, 0 while there are none. */
    public byte elementType() { return isEmpty() ? 0 : get(0).getId(); }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    public String m_128778_(int i) { return i < size() && get(i) instanceof StringTag s ? s.value() : ""; }
}
