// Stand-in for Forge 1.20.1's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** A Class subscribes its static @SubscribeEvent methods, any other object its instance ones; once per target. */
    void register(Object target);

    /** Returns whether the event was cancelled. */
    boolean post(Event event);
}
