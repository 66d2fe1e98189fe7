// Stand-in for Minecraft 1.20.1's Structure: only its identity is used.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
