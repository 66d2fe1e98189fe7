// Stand-in for Minecraft 1.20.1's LootItem: an entry and its own builder.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem {
    private final Item item;
    private int weight = 1;
    private final List<LootItemCondition> conditions = new ArrayList<>();
    private final List<UnaryOperator<ItemStack>> functions = new ArrayList<>();

    private LootItem(Item item) { this.item = item; }

    /**
     * The entry is its own builder here, while Minecraft's factory returns a builder that is later
     * built into a separate entry.
     */
    public static LootItem m_79579_(Item item) { return new LootItem(item); }

    public LootItem m_79707_(int weight) {
        this.weight = weight;
        return this;
    }

    public LootItem m_79080_(LootItemCondition.Builder condition) {
        conditions.add(condition.build());
        return this;
    }

    public LootItem m_79078_(UnaryOperator<ItemStack> function) {
        functions.add(function);
        return this;
    }

    public int getWeight() { return weight; }

    /** Tests the conditions in order, stopping at the first that fails. */
    public boolean canRun(LootContext context) {
        return conditions.stream().allMatch(condition -> condition.test(context));
    }

    public ItemStack create() {
        ItemStack stack = new ItemStack(item);
        for (UnaryOperator<ItemStack> function : functions) stack = function.apply(stack);
        return stack;
    }
}
