// Stand-in for Minecraft 1.20.1's LootPool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootPool {
    private final Builder builder;

    private LootPool(Builder builder) { this.builder = builder; }

    public static Builder m_79043_() { return new Builder(); }

    /** Stops at the first condition that fails; else each roll takes, by weight, one entry whose conditions pass. */
    public void addRandomItems(List<ItemStack> items, LootContext context) {
        for (LootItemCondition condition : builder.conditions) {
            if (!condition.test(context)) return;
        }
        // There are no bonus rolls here, unlike Minecraft's pool.
        for (int roll = 0; roll < builder.rolls.getInt(); roll++) {
            List<LootItem> usable = builder.entries.stream().filter(entry -> entry.canRun(context)).toList();
            // Weights ignore luck here, while Minecraft adds each entry's quality times the
            // context's luck.
            int total = usable.stream().mapToInt(LootItem::getWeight).sum();
            if (total <= 0) continue;
            int pick = context.random().m_188503_(total);
            for (LootItem entry : usable) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    items.add(entry.create());
                    break;
                }
            }
        }
    }

    public static class Builder {
        private ConstantValue rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder m_165133_(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder m_79076_(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(this);
        }
    }
}
