// Stand-in for Minecraft 1.20.1's Minecraft, the client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's level, set by the host; null outside a world. */
    public ClientLevel f_91073_;

    private Minecraft() {}

    public static Minecraft m_91087_() { return INSTANCE; }
}
