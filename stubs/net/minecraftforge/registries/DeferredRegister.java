// Stand-in for Forge 1.20.1's DeferredRegister.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) (RegistryObject<?>) object, supplier);
        return object;
    }

    /** On the registry event, puts each object into the registry under modid:name and binds its RegistryObject. */
    public void register(IEventBus bus) {
        // Every RegisterEvent registers all entries again; Forge registers only on the matching
        // registry's event.
        bus.addListener((RegisterEvent event) ->
                entries.forEach((object, supplier) -> object.bind(registry.register(object.getId(), supplier.get()))));
    }

    public Collection<RegistryObject<T>> getEntries() { return entries.keySet(); }
}
