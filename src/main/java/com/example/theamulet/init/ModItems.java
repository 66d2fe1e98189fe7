/*
 * Declares seven items in a deferred register under the "theamulet" namespace, each built by a
 * supplier once the register is attached through register. The four real entries take Rarity.EPIC
 * and the three fake ones Rarity.COMMON, all with m_41487_(1); only the_amulet is a
 * RealAmuletItem, so only it reacts when used on an entity.
 */
package com.example.theamulet.init;

import com.example.theamulet.items.RealAmuletItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "theamulet");

    /**
     * Registry names differ from the field names, so data files and lookups must use
     * "mysterious_left_piece" and its siblings.
     */
    public static final RegistryObject<Item> REAL_LEFT_PIECE = ITEMS.register("mysterious_left_piece", () -> 
        new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));
    
    public static final RegistryObject<Item> REAL_RIGHT_PIECE = ITEMS.register("mysterious_right_piece", () -> 
        new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * The amulet and its cracked form are the only entries that also call m_41486_();
     * RealAmuletItem swaps the first for the second after a banish.
     */
    public static final RegistryObject<Item> REAL_AMULET = ITEMS.register("the_amulet", () -> 
        new RealAmuletItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> REAL_CRACKED_AMULET = ITEMS.register("cracked_amulet", () -> 
        new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> FAKE_LEFT_PIECE = ITEMS.register("fake_left_piece", () -> 
        new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));
        
    public static final RegistryObject<Item> FAKE_RIGHT_PIECE = ITEMS.register("fake_right_piece", () -> 
        new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));
        
    public static final RegistryObject<Item> FAKE_AMULET = ITEMS.register("fake_the_amulet", () -> 
        new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
