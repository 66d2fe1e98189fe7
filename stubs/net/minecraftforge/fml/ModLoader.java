// Stand-in for Forge 1.20.1's ModLoader: does for one mod what FML does when the game starts.
package net.minecraftforge.fml;

import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    /** Loads the mod once per JVM; later calls change nothing. */
    public static synchronized void load(Dist dist, Class<?> modClass, Class<?>... subscribers) {
        if (loaded) return;
        loaded = true;
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        try {
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Always registers on the Forge bus and ignores modid, whereas FML picks the bus from
            // the annotation and matches the mod's id.
            if (annotation != null && Arrays.asList(annotation.value()).contains(dist)) MinecraftForge.EVENT_BUS.register(subscriber);
        }
        context.getModEventBus().post(new RegisterEvent());
        context.getModEventBus().post(new FMLCommonSetupEvent());
    }
}
