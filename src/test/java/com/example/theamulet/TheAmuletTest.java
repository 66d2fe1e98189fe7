/*
 * JUnit tests that drive the mod the way the host does, by posting Forge events and calling the
 * item, then check what the stubs recorded: chat lines, sent packets, played sounds, effects and
 * saved tags. The static block loads the mod once for the whole class, so every test shares the
 * same registered items and handlers. JUnit builds a new instance for each test, so each test also
 * gets a fresh server holding an overworld and a void trap level, and world data such as the
 * crafted flag starts empty. Small helpers build tagged or untagged stacks, place players, post
 * events and fetch loot tables, and most tests run set up, post, then assert.
 */
package com.example.theamulet;

import static com.example.theamulet.init.ModItems.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.theamulet.events.ModEvents;
import com.example.theamulet.init.ModSounds;
import com.example.theamulet.world.AmuletWorldData;
import com.example.theamulet.world.LootRestrictionCondition;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The mod loaded as a client loads it; each test gets a new server with the overworld and the void trap. */
class TheAmuletTest {
    static {
        // Runs once when the class is loaded, not once per test.
        ModLoader.load(Dist.CLIENT, TheAmulet.class, ModEvents.class, ModEvents.ClientEvents.class);
    }

    /**
     * Both levels are built on this one server, which is how craftingTheAmuletRecordsAndTagsIt can
     * write the crafted flag through the overworld and read it back through voidTrap.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD, 1L);
    final ServerLevel voidTrap = new ServerLevel(server, TheAmulet.VOID_TRAP_LEVEL, 2L);

    /**
     * Returns the bus's own result, which onlyTheTrapEffectsInTheTrapCannotBeRemoved expects to be
     * true for the trap effects that may not be removed.
     */
    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    static void tick(Player player, TickEvent.Phase phase) {
        post(new TickEvent.PlayerTickEvent(phase, player));
    }

    /**
     * A legitimate stack carries the LegitimateArtifact boolean in its tag, while false leaves the
     * stack with no tag at all; the tests below show tagged artifacts are neither swapped nor
     * emptied.
     */
    static ItemStack stack(RegistryObject<Item> item, boolean legitimate) {
        ItemStack stack = new ItemStack(item.get());
        if (legitimate) stack.m_41784_().m_128379_("LegitimateArtifact", true);
        return stack;
    }

    static ServerPlayer player(ServerLevel level, double x, double z) {
        // The name comes from x alone, so two players at the same x, as in the effect-removal
        // test, share a name.
        ServerPlayer player = new ServerPlayer(level, "P" + x);
        player.m_7678_(x, 64, z, 0, 0);
        // Gives every new player a movement of 1, 1, 1, so that a 0, 0, 0 later in where() proves
        // the mod reset it; endTickOrATickOutsideTheTrapDoesNothing shows x, 64, z and this
        // movement coming back unchanged.
        player.m_20334_(1, 1, 1);
        return player;
    }

    static List<Object> where(Entity entity) {
        // Puts the level key, the three coordinates and the movement's text into one list, so that
        // one assertEquals checks both where an entity landed and that it was stopped.
        return List.of(entity.m_9236_().m_46472_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.getDeltaMovement().toString());
    }

    // Load

    @Test
    void loadingRegistersTheItemsAndTheSound() {
        // The paths are compared in order, so the registration order is part of what this test
        // checks.
        assertEquals(List.of("mysterious_left_piece", "mysterious_right_piece", "the_amulet", "cracked_amulet", "fake_left_piece",
                "fake_right_piece", "fake_the_amulet"), ITEMS.getEntries().stream().map(item -> item.getId().path()).toList());
        for (RegistryObject<Item> item : ITEMS.getEntries()) {
            // assertSame checks identity: each entry must be the very object that Forge's item
            // registry holds under the theamulet namespace.
            assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("theamulet", item.getId().path())), item.get());
        }
        assertSame(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theamulet", "amulet_banish")), ModSounds.AMULET_BANISH.get());
    }

    // Artifact rules and world data

    @Test
    void tickSwapsUntaggedArtifactsUntilTheirEvent() {
        ServerPlayer player = player(overworld, 0, 0);
        Inventory inventory = player.m_150109_();
        List<RegistryObject<Item>> real = List.of(REAL_LEFT_PIECE, REAL_RIGHT_PIECE, REAL_AMULET, REAL_CRACKED_AMULET);
        // Slots 0 to 3 get the four real artifacts untagged, and slot 4 gets a tagged left piece
        // as a control.
        for (int slot = 0; slot < real.size(); slot++) inventory.m_6836_(slot, stack(real.get(slot), false));
        ItemStack tagged = stack(REAL_LEFT_PIECE, true);
        inventory.m_6836_(4, tagged);
        // With f_36096_ set to a menu other than f_36095_, each swap produces a "You reach inside"
        // line; once the two are made equal below, the message becomes the "You demand the cosmos"
        // one.
        player.f_36096_ = new AbstractContainerMenu();
        tick(player, TickEvent.Phase.START);
        // After the tick, slots 0 to 2 hold the fake counterparts, m_41619_ holds for the cracked
        // amulet's slot because it has no fake, and slot 4 keeps the exact tagged stack.
        List<Object> left = List.of(inventory.m_8020_(0).getItem(), inventory.m_8020_(1).getItem(), inventory.m_8020_(2).getItem(), inventory.m_8020_(3).m_41619_(), inventory.m_8020_(4));
        assertEquals(List.of(FAKE_LEFT_PIECE.get(), FAKE_RIGHT_PIECE.get(), FAKE_AMULET.get(), true, tagged), left);
        // That is four lines, one per untagged stack; the tagged fifth stack adds none.
        assertEquals(4, player.chat.stream().filter(line -> line.contains("You reach inside")).count());

        player.f_36096_ = player.f_36095_;
        inventory.m_6836_(0, stack(REAL_LEFT_PIECE, false));
        // Only slot 0 holds an untagged artifact this time, so exactly one new line appears, at
        // index 4.
        tick(player, TickEvent.Phase.START);
        assertTrue(player.chat.get(4).contains("You demand the cosmos manifest the ancient Left Fragment"));

        // Once the world records the left piece as generated, an untagged left piece is no longer
        // touched: the same stack object stays and the chat stays at 5 lines.
        AmuletWorldData.get(overworld).setLeftPieceGenerated(true);
        ItemStack untagged = stack(REAL_LEFT_PIECE, false);
        inventory.m_6836_(0, untagged);
        tick(player, TickEvent.Phase.START);
        assertSame(untagged, inventory.m_8020_(0));
        assertEquals(5, player.chat.size());
    }

    @Test
    void pickupEmptiesAnUntaggedAmuletBeforeItIsCrafted() {
        ServerPlayer player = player(overworld, 0, 0);
        Inventory inventory = player.m_150109_();
        inventory.m_6836_(3, stack(REAL_AMULET, true));
        inventory.m_6836_(5, stack(REAL_AMULET, false));
        // One untagged and one tagged pickup are posted; afterwards only the untagged amulet in
        // slot 5 has gone, while the tagged one in slot 3 stays.
        post(new PlayerEvent.ItemPickupEvent(player, stack(REAL_AMULET, false)));
        post(new PlayerEvent.ItemPickupEvent(player, stack(REAL_AMULET, true)));
        assertEquals(List.of(false, true), List.of(inventory.m_8020_(3).m_41619_(), inventory.m_8020_(5).m_41619_()));
    }

    @Test
    void craftingTheAmuletRecordsAndTagsIt() {
        ItemStack amulet = stack(REAL_AMULET, false);
        post(new PlayerEvent.ItemCraftedEvent(player(overworld, 0, 0), amulet));
        // The flag is read through voidTrap although the craft happened in the overworld, so the
        // data is shared by the levels of one server; the tag lands on the crafted stack itself.
        assertTrue(AmuletWorldData.get(voidTrap).hasAmuletCrafted());
        assertTrue(amulet.m_41783_().m_128471_("LegitimateArtifact"));
    }

    @Test
    void worldDataSurvivesASaveAndARestart() {
        AmuletWorldData data = AmuletWorldData.get(overworld);
        data.setLeftPieceGenerated(true);
        data.setRightPieceGenerated(true);
        data.setAmuletCrafted(true);
        data.setAmuletCracked(true);
        data.markVillageAsSpawned("village_7");
        // save writes the data into the storage's tags, and a new server level built over a
        // storage made from those tags stands in for a restart, so every flag and the village id
        // must come back.
        overworld.m_8895_().save();
        DimensionDataStorage saved = new DimensionDataStorage(overworld.m_8895_().getSavedTags());
        AmuletWorldData loaded = AmuletWorldData.get(new ServerLevel(new MinecraftServer(), Level.OVERWORLD, 1L, saved));
        assertTrue(loaded.hasLeftPieceGenerated() && loaded.hasRightPieceGenerated() && loaded.hasAmuletCrafted() && loaded.hasAmuletCracked());
        assertTrue(loaded.hasVillageSpawnedBook("village_7"));
        // An empty tag must load as all false with no villages, so keys that are missing default
        // to false.
        AmuletWorldData empty = AmuletWorldData.load(new CompoundTag());
        assertFalse(empty.hasLeftPieceGenerated() || empty.hasRightPieceGenerated() || empty.hasAmuletCrafted() || empty.hasAmuletCracked());
        assertFalse(empty.hasVillageSpawnedBook("village_7"));
    }

    // Banish

    static InteractionResult use(Player caster, LivingEntity target) {
        // Each call puts a new, tagged amulet in the caster's main hand, so a cracked amulet from
        // an earlier use never carries over into the next one.
        ItemStack amulet = stack(REAL_AMULET, true);
        caster.m_21008_(InteractionHand.MAIN_HAND, amulet);
        return amulet.getItem().m_6880_(amulet, caster, target, InteractionHand.MAIN_HAND);
    }

    @Test
    void amuletBanishesAMobOrAPlayer() {
        ServerPlayer caster = player(overworld, 10, 10);
        LivingEntity mob = new LivingEntity(overworld);
        mob.m_7678_(5, 64, 6, 0, 0);
        mob.m_20334_(1, 1, 1);
        assertEquals(InteractionResult.SUCCESS, use(caster, mob));
        // The mob is moved from 5, 64, 6 to 0, 200, 0 in the void trap and its movement is zeroed.
        assertEquals(List.of(TheAmulet.VOID_TRAP_LEVEL, 0.0, 200.0, 0.0, "0.0, 0.0, 0.0"), where(mob));
        // The sound is logged at the mob's old spot in the HOSTILE source, while the caster's
        // first packet carries the caster's own x of 10.
        assertEquals(List.of("theamulet:amulet_banish (HOSTILE) at 5.0, 64.0, 6.0"), overworld.playedSounds);
        assertEquals(10.0, caster.packets.get(0).x());
        ItemStack hand = caster.getItemInHand(InteractionHand.MAIN_HAND);
        // The main hand now holds a cracked amulet that still carries the LegitimateArtifact tag.
        assertSame(REAL_CRACKED_AMULET.get(), hand.getItem());
        assertTrue(hand.m_41783_().m_128471_("LegitimateArtifact"));

        ServerPlayer target = player(overworld, 20, 20);
        assertEquals(InteractionResult.SUCCESS, use(caster, target));
        // For a player target, that player's first packet carries its own x of 20; each use sends
        // the caster one chat line and the target one, which gives 1 and 2.
        assertEquals(20.0, target.packets.get(0).x());
        assertEquals(List.of(TheAmulet.VOID_TRAP_LEVEL, 0.0, 200.0, 0.0, "0.0, 0.0, 0.0"), where(target));
        assertEquals(List.of(1, 2), List.of(target.chat.size(), caster.chat.size()));
    }

    @Test
    void nothingHappensWithoutTheVoidTrapOrOnTheClient() {
        // Here the server has no void trap level: use gives PASS, the amulet stays whole and the
        // mob stays in its level.
        ServerLevel alone = new ServerLevel(new MinecraftServer(), Level.OVERWORLD, 1L);
        ServerPlayer caster = player(alone, 0, 0);
        LivingEntity mob = new LivingEntity(alone);
        assertEquals(InteractionResult.PASS, use(caster, mob));
        assertSame(REAL_AMULET.get(), caster.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        assertSame(alone, mob.m_9236_());
        Player clientCaster = new Player(new ClientLevel(Level.OVERWORLD, 1L));
        // A Player on a ClientLevel also gets PASS, so the banish never runs on the client side.
        assertEquals(InteractionResult.PASS, use(clientCaster, new LivingEntity(clientCaster.m_9236_())));
    }

    // Void trap

    @Test
    void startTickInTheTrapReappliesEffectsAndPinsThePlayer() {
        ServerPlayer player = player(voidTrap, 0, 0);
        // The rotation values 30 and 40 are given so that the test can see them zeroed after the
        // tick.
        player.m_7678_(0, 200, 0, 30, 40);
        tick(player, TickEvent.Phase.START);
        // A single START tick applies all three effects for 40 ticks, in this order.
        assertEquals("[blindness 254 for 40 ticks, saturation 254 for 40 ticks, regeneration 254 for 40 ticks]", player.getActiveEffectsMap().values().toString());
        CompoundTag data = player.getPersistentData();
        int x = data.m_128451_("VoidLockX"), y = data.m_128451_("VoidLockY"), z = data.m_128451_("VoidLockZ");
        // The lock point stored in persistent data has x and z as multiples of 20 within 30000 of
        // the origin, and y from 100 to 1000.
        assertTrue(x % 20 == 0 && z % 20 == 0 && Math.abs(x) <= 30000 && Math.abs(z) <= 30000 && y >= 100 && y <= 1000);
        List<Object> pinned = List.of(TheAmulet.VOID_TRAP_LEVEL, x * 1.0, y * 1.0, z * 1.0, "0.0, 0.0, 0.0");
        assertEquals(pinned, where(player));
        assertEquals(List.of(0.0F, 0.0F), List.of(player.getYRot(), player.getXRot()));
        // The player is moved away, and the next tick puts him back at the same stored point, so
        // the point is chosen once and then reused.
        player.m_7678_(1, 2, 3, 4, 5);
        tick(player, TickEvent.Phase.START);
        assertEquals(pinned, where(player));
    }

    @Test
    void endTickOrATickOutsideTheTrapDoesNothing() {
        ServerPlayer trapped = player(voidTrap, 5, 7);
        ServerPlayer outside = player(overworld, 5, 7);
        // An END tick inside the trap and a START tick outside it both leave no effects, and the
        // position and movement stay as player() set them.
        tick(trapped, TickEvent.Phase.END);
        tick(outside, TickEvent.Phase.START);
        for (ServerPlayer player : List.of(trapped, outside)) {
            assertTrue(player.getActiveEffectsMap().isEmpty());
            assertEquals(List.of(player.m_9236_().m_46472_(), 5.0, 64.0, 7.0, "1.0, 1.0, 1.0"), where(player));
        }
    }

    @Test
    void onlyTheTrapEffectsInTheTrapCannotBeRemoved() {
        ServerPlayer trapped = player(voidTrap, 0, 0);
        // Removing any of the three trap effects from a player in the trap returns true; an effect
        // outside that set, or a player outside the trap, returns false.
        for (MobEffect effect : List.of(f_19610_, f_19618_, f_19605_)) assertTrue(post(new MobEffectEvent.Remove(trapped, effect)));
        assertFalse(post(new MobEffectEvent.Remove(trapped, new MobEffect("speed"))));
        assertFalse(post(new MobEffectEvent.Remove(player(overworld, 0, 0), f_19610_)));
    }

    static boolean heard(String namespace, String path) {
        ResourceLocation sound = new ResourceLocation(namespace, path);
        PlaySoundEvent event = new PlaySoundEvent(() -> sound);
        post(event);
        // The event is posted and then checked for a sound; null means the handler muted it.
        return event.getSound() != null;
    }

    @Test
    void theClientInTheTrapHearsOnlyTheBanishSound() {
        // The filter reads the client's level from Minecraft's static singleton, so each case sets
        // f_91073_ first.
        Minecraft.m_91087_().f_91073_ = new ClientLevel(TheAmulet.VOID_TRAP_LEVEL, 1L);
        assertEquals(List.of(false, true), List.of(heard("minecraft", "ambient.cave"), heard("theamulet", "amulet_banish")));
        Minecraft.m_91087_().f_91073_ = new ClientLevel(Level.OVERWORLD, 1L);
        assertTrue(heard("minecraft", "ambient.cave"));
        // The field is reset to null because the singleton outlives this test instance and would
        // otherwise carry a void trap level into later tests.
        Minecraft.m_91087_().f_91073_ = null;
    }

    // Loot

    /** A random whose chance rolls all pass, or all fail. */
    static RandomSource chances(boolean pass) {
        // Only nextFloat is overridden: 0.0 is below any positive chance and 0.99 is at or above
        // any chance up to 0.99, and every other draw comes from seed 0.
        return new RandomSource(0) {
            @Override
            public float nextFloat() {
                return pass ? 0.0F : 0.99F;
            }
        };
    }

    static LootTable table(String path) {
        LootTable table = new LootTable();
        // The table starts blank, so after the load event it holds only the pools the mod's
        // handler added.
        post(new LootTableLoadEvent(new ResourceLocation("minecraft", path), table));
        return table;
    }

    static List<ItemStack> roll(LootTable table, ServerLevel level, double x, double z, boolean pass) {
        return table.getRandomItems(new LootContext(level, new Vec3(x, 64, z), chances(pass)));
    }

    static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::getItem).toList();
    }

    @Test
    void poolsGoToVillageHouseAndAncientTablesOnly() {
        List<Integer> pools = List.of(table("chests/village/village_plains_house").getPools().size(),
                table("chests/stronghold_corridor").getPools().size(), table("chests/igloo_chest").getPools().size());
        // That is one pool for the village house, two for the stronghold corridor, and none for
        // the igloo chest.
        assertEquals(List.of(1, 2, 0), pools);
    }

    @Test
    void villageChestGivesTheLoreBookOncePerVillage() {
        Structure village = new Structure();
        // The village is registered under a minecraft key and given two starts, one spanning 0 to
        // 50 on x and z and one spanning 200 to 250.
        server.registryAccess().m_175515_(Registries.f_256944_).register(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft", "village_plains")), village);
        overworld.m_215010_().addStart(new StructureStart(village, new BoundingBox(0, 0, 0, 50, 100, 50)));
        overworld.m_215010_().addStart(new StructureStart(village, new BoundingBox(200, 0, 200, 250, 100, 250)));
        LootTable table = table("chests/village/village_plains_house");
        // At 10, 10 a failing chance gives nothing; a passing chance gives one Items.f_42615_ with
        // 7 pages in its list of string tags (type 8).
        assertEquals(List.of(), roll(table, overworld, 10, 10, false));
        List<ItemStack> books = roll(table, overworld, 10, 10, true);
        assertEquals(List.of(Items.f_42615_), items(books));
        CompoundTag book = books.get(0).m_41783_();
        assertEquals(List.of("The Amulet", "Unknown Author", 3, 7), List.of(book.getString("title"), book.getString("author"), book.m_128451_("generation"), book.m_128437_("pages", 8).size()));
        // 20, 20 is still inside the first village, which has already had its book, so nothing
        // comes out; the second village gives its own book, and 500, 500 lies outside both
        // villages.
        assertEquals(List.of(), roll(table, overworld, 20, 20, true));
        assertEquals(List.of(Items.f_42615_), items(roll(table, overworld, 220, 220, true)));
        assertEquals(List.of(), roll(table, overworld, 500, 500, true));
    }

    @Test
    void ancientChestGivesEachPieceOncePerWorldByDistance() {
        LootTable table = table("chests/stronghold_corridor");
        // 6000, 8000 is 10000 blocks from the origin (a 3-4-5 triangle), and here both pieces come
        // out, tagged.
        List<ItemStack> pieces = roll(table, overworld, 6000, 8000, true);
        assertEquals(List.of(REAL_LEFT_PIECE.get(), REAL_RIGHT_PIECE.get()), items(pieces));
        assertTrue(pieces.stream().allMatch(stack -> stack.m_41783_().m_128471_("LegitimateArtifact")));
        // A second roll gives nothing because each piece is handed out once per world.
        assertEquals(List.of(), roll(table, overworld, 6000, 8000, true));
        ServerLevel fresh = new ServerLevel(new MinecraftServer(), Level.OVERWORLD, 1L);
        // A fresh server has no pieces recorded yet, and at 9999 only the left piece comes out.
        assertEquals(List.of(REAL_LEFT_PIECE.get()), items(roll(table, fresh, 9999, 0, true)));
    }

    @Test
    void distanceRuleNeedsAnOriginAndALevel() {
        // 3000, 4000 is 5000 from the origin, where rule 1 passes and rule 2 fails.
        LootContext at5000 = new LootContext(overworld, new Vec3(3000, 64, 4000), chances(true));
        assertEquals(List.of(true, false), List.of(new LootRestrictionCondition(1).test(at5000), new LootRestrictionCondition(2).test(at5000)));
        // A null origin or a null level makes the rule fail rather than throw.
        assertFalse(new LootRestrictionCondition(1).test(new LootContext(overworld, null, chances(true))));
        assertFalse(new LootRestrictionCondition(1).test(new LootContext(null, new Vec3(6000, 64, 0), chances(true))));
    }
}
