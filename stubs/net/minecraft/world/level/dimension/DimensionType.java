// Stand-in for Minecraft 1.20.1's DimensionType: only its keys are used.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
