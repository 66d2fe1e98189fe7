// Stand-in for Minecraft 1.20.1's LootContext: a level, an origin and a random.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public record LootContext(ServerLevel level, Vec3 origin, RandomSource random) {
    public ServerLevel m_78952_() { return level; }

    /**
     * Every other parameter gives null here, while Minecraft's context returns each parameter it
     * was given.
     */
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) { return param == LootContextParams.f_81460_ ? (T) origin : null; }
}
