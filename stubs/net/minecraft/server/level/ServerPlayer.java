// Stand-in for Minecraft 1.20.1's ServerPlayer: prints and keeps each chat line and packet it gets.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final List<String> chat = new ArrayList<>();
    public final List<ClientboundSoundPacket> packets = new ArrayList<>();
    private final String name;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        this.level = level;
        m_7678_(x, y, z, yaw, pitch);
    }

    @Override
    public void m_213846_(Component message) {
        // Chat lines are kept in a list and printed here, rather than sent to a client over the
        // connection as Minecraft's player does.
        chat.add(message.getString());
        System.out.println("[" + name + "] chat: " + message.getString());
    }

    public String getName() { return name; }
}
