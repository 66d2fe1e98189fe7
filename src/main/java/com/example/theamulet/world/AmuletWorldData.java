/*
 * Keeps one saved record of amulet progress: four boolean flags and a set of structure IDs that
 * have already been used. get fetches or creates the record under the name theamulet_worlddata,
 * load rebuilds it from a tag, and m_7176_ writes the same keys back. Every mutator calls m_77762_
 * after assigning, whether or not the value actually changed.
 */
package com.example.theamulet.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class AmuletWorldData extends SavedData {
    private boolean leftPieceGenerated = false;
    private boolean rightPieceGenerated = false;
    private boolean amuletCrafted = false;
    private boolean amuletCracked = false;
    /**
     * Holds IDs that LootRestrictionCondition builds as "village_" plus a value from a structure's
     * center; duplicates collapse and the set has no fixed order, so the saved list order can
     * vary.
     */
    private final Set<String> spawnedVillages = new HashSet<>();

    public boolean hasLeftPieceGenerated() { return leftPieceGenerated; }
    public void setLeftPieceGenerated(boolean val) { leftPieceGenerated = val; this.m_77762_(); }

    public boolean hasRightPieceGenerated() { return rightPieceGenerated; }
    public void setRightPieceGenerated(boolean val) { rightPieceGenerated = val; this.m_77762_(); }

    public boolean hasAmuletCrafted() { return amuletCrafted; }
    public void setAmuletCrafted(boolean val) { amuletCrafted = val; this.m_77762_(); }

    public boolean hasAmuletCracked() { return amuletCracked; }
    public void setAmuletCracked(boolean val) { amuletCracked = val; this.m_77762_(); }

    public boolean hasVillageSpawnedBook(String villageId) { return spawnedVillages.contains(villageId); }
    /**
     * Adding an ID already present leaves the set unchanged but still calls m_77762_.
     */
    public void markVillageAsSpawned(String villageId) { spawnedVillages.add(villageId); this.m_77762_(); }

    /**
     * The chain starts from the level's server and takes no level after that, so the same record
     * comes back whichever ServerLevel is passed; load is the reader and the no-arg constructor
     * the factory.
     */
    public static AmuletWorldData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
            AmuletWorldData::load,
            AmuletWorldData::new,
            "theamulet_worlddata"
        );
    }

    /**
     * Fields start at their defaults and are overwritten from the four boolean keys; the set is
     * filled only when SpawnedVillages is stored as list type 9, so an absent or mistyped entry
     * leaves it empty.
     */
    public static AmuletWorldData load(CompoundTag tag) {
        AmuletWorldData data = new AmuletWorldData();
        data.leftPieceGenerated = tag.m_128471_("LeftPieceGenerated");
        data.rightPieceGenerated = tag.m_128471_("RightPieceGenerated");
        data.amuletCrafted = tag.m_128471_("AmuletCrafted");
        data.amuletCracked = tag.m_128471_("AmuletCracked");
        
        if (tag.m_128425_("SpawnedVillages", 9)) { // 9 is the list tag type
            ListTag list = tag.m_128437_("SpawnedVillages", 8); // 8 is String type
            for (int i = 0; i < list.size(); i++) {
                data.spawnedVillages.add(list.m_128778_(i));
            }
        }
        return data;
    }

    @Override
    public @NotNull CompoundTag m_7176_(@NotNull CompoundTag tag) {
        tag.m_128379_("LeftPieceGenerated", leftPieceGenerated);
        tag.m_128379_("RightPieceGenerated", rightPieceGenerated);
        tag.m_128379_("AmuletCrafted", amuletCrafted);
        tag.m_128379_("AmuletCracked", amuletCracked);
        
        ListTag list = new ListTag();
        for (String village : spawnedVillages) {
            list.add(StringTag.m_129297_(village));
        }
        tag.m_128365_("SpawnedVillages", list);
        return tag;
    }
}
