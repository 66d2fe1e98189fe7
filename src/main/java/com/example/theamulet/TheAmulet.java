/*
 * Mod entry point for theamulet. The constructor takes the loading context and attaches
 * commonSetup to the mod event bus, which only logs a line. It then lets ModItems and ModSounds
 * register on that same bus and puts ModEvents on the Forge event bus. The class also holds two
 * resource keys for the void_trap dimension.
 */
package com.example.theamulet;

import com.example.theamulet.events.ModEvents;
import com.example.theamulet.init.ModItems;
import com.example.theamulet.init.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("theamulet")
@SuppressWarnings("removal")
public final class TheAmulet {
    public static final String MODID = "theamulet";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Both keys use the location theamulet:void_trap, each in the registry named by its first
     * argument. ModEvents compares dimension names against this same string.
     */
    public static final ResourceKey<DimensionType> VOID_TRAP_TYPE = ResourceKey.m_135785_(
            Registries.f_256787_, new ResourceLocation(MODID, "void_trap")
    );

    public static final ResourceKey<Level> VOID_TRAP_LEVEL = ResourceKey.m_135785_(
            Registries.f_256858_, new ResourceLocation(MODID, "void_trap")
    );

    public TheAmulet(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(ModEvents.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("The Amulet initialized successfully.");
    }
}
