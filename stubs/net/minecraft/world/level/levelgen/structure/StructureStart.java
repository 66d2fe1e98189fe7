// Stand-in for Minecraft 1.20.1's StructureStart: a structure placed in a box.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(Structure structure, BoundingBox boundingBox) {
    public static final StructureStart INVALID_START = new StructureStart(null, null);

    public boolean m_73603_() { return structure != null; }

    public BoundingBox m_73601_() { return boundingBox; }
}
