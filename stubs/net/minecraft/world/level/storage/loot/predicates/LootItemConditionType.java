// Stand-in for Minecraft 1.20.1's LootItemConditionType.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.Serializer;

public record LootItemConditionType(Serializer<? extends LootItemCondition> serializer) {
}
