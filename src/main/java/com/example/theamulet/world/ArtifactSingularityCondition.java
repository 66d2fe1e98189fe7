/*
 * A loot condition that lets each of two pieces pass only once per saved record: the first test
 * for a given id sets that piece's flag in AmuletWorldData and returns true, and later tests for
 * that id return false. condition builds a Builder that creates the condition for a chosen id.
 */
package com.example.theamulet.world;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

import org.jetbrains.annotations.NotNull;

public class ArtifactSingularityCondition implements LootItemCondition {
    private final int artifactId; // 1 for left piece, 2 for right piece

    public ArtifactSingularityCondition(int id) {
        this.artifactId = id;
    }

    @Override
    public @NotNull LootItemConditionType m_7940_() {
        return new LootItemConditionType(new Serializer<LootItemCondition>() {
            @Override
            public void m_6170_(@NotNull JsonObject json, @NotNull LootItemCondition value, @NotNull JsonSerializationContext context) {}
            @Override
            public @NotNull LootItemCondition m_7561_(@NotNull JsonObject json, @NotNull JsonDeserializationContext context) { return new ArtifactSingularityCondition(1); }
        });
    }

    @Override
    public boolean test(LootContext context) {
        // Without a level there is no saved record to consult, so the condition fails and no flag
        // changes.
        if (context.m_78952_() == null) return false;
        ServerLevel level = context.m_78952_();
        AmuletWorldData data = AmuletWorldData.get(level);

        // Example: a fresh world tested with id 1 sees leftPieceGenerated false, sets it and
        // returns true; the next test with id 1 returns false, while id 2 still has its own single
        // pass.
        if (artifactId == 1) {
            // Check Left Piece Singularity
            if (!data.hasLeftPieceGenerated()) {
                data.setLeftPieceGenerated(true);
                return true;
            }
            return false;
        } else if (artifactId == 2) {
            // Check Right Piece Singularity
            if (!data.hasRightPieceGenerated()) {
                data.setRightPieceGenerated(true);
                return true;
            }
            return false;
        }
        // Any id other than 1 or 2 fails and never changes a flag.
        return false;
    }

    public static LootItemCondition.Builder condition(int id) {
        return () -> new ArtifactSingularityCondition(id);
    }
}
