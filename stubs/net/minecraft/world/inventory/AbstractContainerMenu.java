// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: only its identity is used.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
