// Stand-in for Minecraft 1.20.1's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only one item is defined here.
 */
public class Items {
    public static final Item f_42615_ = ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "written_book"), new Item(new Item.Properties().m_41487_(16)));
}
