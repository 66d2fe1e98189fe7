// Stand-in for Minecraft 1.20.1's RandomSource, a plain class here.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); }

    public long m_188505_() { return random.nextLong(); }

    public float nextFloat() { return random.nextFloat(); }
}
