// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: a server player's connection.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer player) {
    /**
     * Records the packet instead of sending it.
     */
    public void m_9829_(ClientboundSoundPacket packet) {
        player.packets.add(packet);
        System.out.println("[" + player.getName() + "] packet: " + packet);
    }
}
