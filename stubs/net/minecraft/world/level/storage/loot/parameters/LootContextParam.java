// Stand-in for Minecraft 1.20.1's LootContextParam: only its identity is used.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
}
