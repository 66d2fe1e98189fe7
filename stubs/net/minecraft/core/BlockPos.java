// Stand-in for Minecraft 1.20.1's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    public static BlockPos m_274446_(Vec3 vec) {
        return new BlockPos((int) Math.floor(vec.f_82479_), (int) Math.floor(vec.y), (int) Math.floor(vec.f_82481_));
    }

    /** 26 bits of x, 26 of z and 12 of y in one long. */
    public long m_123344_() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }
}
