/*
 * A loot condition with three modes chosen by conditionType: mode 0 passes once per structure that
 * contains the loot origin, tracked in AmuletWorldData, while modes 1 and 2 pass when the origin
 * lies at least 5000 or 10000 blocks from the x, z origin, ignoring height. type builds a Builder
 * for a given mode, and any other mode fails.
 */
package com.example.theamulet.world;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class LootRestrictionCondition implements LootItemCondition {
    private final int conditionType; // 0: Village, 1: 5000+ blocks, 2: 10000+ blocks

    public LootRestrictionCondition(int type) {
        this.conditionType = type;
    }

    @Override
    public @NotNull LootItemConditionType m_7940_() {
        return new LootItemConditionType(new Serializer<LootItemCondition>() {
            @Override
            public void m_6170_(@NotNull JsonObject json, @NotNull LootItemCondition value, @NotNull JsonSerializationContext context) {}
            @Override
            public @NotNull LootItemCondition m_7561_(@NotNull JsonObject json, @NotNull JsonDeserializationContext context) { return new LootRestrictionCondition(0); }
        });
    }

    @Override
    public boolean test(LootContext context) {
        ServerLevel level = context.m_78952_();
        // Every mode needs both the level and the origin; a context missing either one fails.
        Vec3 origin = context.m_78953_(LootContextParams.f_81460_);
        if (level == null || origin == null) return false;

        if (conditionType == 0) {
            // Find the first registered structure whose start contains this position
            BlockPos pos = BlockPos.m_274446_(origin);
            Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
            // Checks every registered structure type, not only villages, and stops at the first
            // whose start at pos passes m_73603_; later structures are never tried, even when that
            // first one was already used.
            for (Map.Entry<ResourceKey<Structure>, Structure> structureEntry : registry.m_6579_()) {
                Structure structure = structureEntry.getValue();
                StructureStart start = level.m_215010_().m_220494_(pos, structure);
                if (start.m_73603_()) {
                    // Each structure, keyed by its bounding box center, passes only once
                    String villageId = "village_" + start.m_73601_().m_162394_().m_123344_();
                    AmuletWorldData worldData = AmuletWorldData.get(level);
                    if (!worldData.hasVillageSpawnedBook(villageId)) {
                        worldData.markVillageAsSpawned(villageId);
                        return true;
                    }
                    return false;
                }
            }
            return false;
        } else {
            // Horizontal distance from x = 0, z = 0, ignoring y; for example x = 3000, z = 4000
            // gives 5000, which passes mode 1 but fails mode 2.
            double distance = Math.sqrt(origin.f_82479_ * origin.f_82479_ + origin.f_82481_ * origin.f_82481_);
            if (conditionType == 1) return distance >= 5000.0;
            if (conditionType == 2) return distance >= 10000.0;
        }
        // Reached only when conditionType is none of 0, 1 or 2, for example 3.
        return false;
    }

    public static LootItemCondition.Builder type(int type) {
        return () -> new LootRestrictionCondition(type);
    }
}
