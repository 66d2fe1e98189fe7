// Stand-in for Minecraft 1.20.1's StructureManager: the structure starts placed in a level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Starts are added by hand here, while Minecraft's manager finds them from generated chunks.
 */
public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void addStart(StructureStart start) { starts.add(start); }

    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        for (StructureStart start : starts) {
            if (start.structure() == structure && start.m_73601_().isInside(pos)) return start;
        }
        return StructureStart.INVALID_START;
    }
}
