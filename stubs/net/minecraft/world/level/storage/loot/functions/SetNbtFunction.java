// Stand-in for Minecraft 1.20.1's SetNbtFunction.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.UnaryOperator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record SetNbtFunction(CompoundTag tag) implements UnaryOperator<ItemStack> {
    public static SetNbtFunction m_81187_(CompoundTag tag) { return new SetNbtFunction(tag); }

    /** Puts a copy of the tag on the stack. */
    @Override
    public ItemStack apply(ItemStack stack) {
        // Replaces the tag; the real function merges into it.
        stack.m_41751_(tag.copy());
        return stack;
    }
}
