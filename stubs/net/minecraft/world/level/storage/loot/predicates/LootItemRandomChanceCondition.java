// Stand-in for Minecraft 1.20.1's LootItemRandomChanceCondition.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
    public static LootItemCondition.Builder m_81927_(float chance) {
        return () -> new LootItemRandomChanceCondition(chance);
    }

    @Override
    public boolean test(LootContext context) { return context.random().nextFloat() < chance; }

    @Override
    public LootItemConditionType m_7940_() {
        // A new type is made on each call here, while Minecraft returns one shared registered
        // type.
        return new LootItemConditionType(new Serializer<LootItemRandomChanceCondition>() {
            @Override
            public void m_6170_(JsonObject json, LootItemRandomChanceCondition value, JsonSerializationContext context) {
                json.addProperty("chance", value.chance);
            }

            @Override
            public LootItemRandomChanceCondition m_7561_(JsonObject json, JsonDeserializationContext context) {
                return new LootItemRandomChanceCondition(json.get("chance").getAsFloat());
            }
        });
    }
}
