// Plays the host's part: loads the mod through the stand-in in stubs/ as a client does, then plays a short session.
import java.util.List;

import com.example.theamulet.TheAmulet;
import com.example.theamulet.events.ModEvents;
import com.example.theamulet.init.ModItems;
import com.example.theamulet.init.ModSounds;
import com.example.theamulet.world.AmuletWorldData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/**
 * Runs a fixed script with no checks of its own: each step posts an event or calls an item as the
 * game would, then prints what changed.
 */
public class AmuletExample {
    public static void main(String[] args) {
        // Must come first, because the item and sound lookups below read what it registered, as
        // loadingRegistersTheItemsAndTheSound checks.
        ModLoader.load(Dist.CLIENT, TheAmulet.class, ModEvents.class, ModEvents.ClientEvents.class);
        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
            System.out.println("item " + item.getId() + ": stacks to " + item.get().getMaxStackSize() + ", " + item.get().getRarity() + (item.get().isFireResistant() ? ", fire resistant" : ""));
        }
        System.out.println("sound " + ModSounds.AMULET_BANISH.getId());

        // Crafting the amulet records it; an untagged right piece before its loot is swapped for a toy.
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD, 1L);
        // Both levels share one server, and the amulet needs the void trap level: with only an
        // overworld present, using the amulet gives PASS and nothing moves.
        ServerLevel voidTrap = new ServerLevel(server, TheAmulet.VOID_TRAP_LEVEL, 2L);
        ServerPlayer alex = new ServerPlayer(overworld, "Alex");
        ServerPlayer sam = new ServerPlayer(overworld, "Sam");
        alex.m_7678_(10, 64, 10, 0, 0);
        sam.m_7678_(20, 64, 20, 0, 0);
        ItemStack amulet = new ItemStack(ModItems.REAL_AMULET.get());
        alex.m_21008_(InteractionHand.MAIN_HAND, amulet);
        // Crafting sets the crafted flag in the server's world data and puts the
        // LegitimateArtifact tag on this same stack.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(alex, amulet));
        System.out.println("amulet crafted: " + AmuletWorldData.get(overworld).hasAmuletCrafted() + ", stack " + amulet);
        sam.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.REAL_RIGHT_PIECE.get()));
        // Sam's right piece is untagged and no right piece is recorded as generated, so this start
        // tick swaps it for the fake right piece.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, sam));
        System.out.println("Sam holds " + sam.getItemInHand(InteractionHand.MAIN_HAND));

        // Banish a mob, then the other player with a second amulet.
        LivingEntity mob = new LivingEntity(overworld);
        mob.m_7678_(12, 64, 12, 0, 0);
        // As in the banish test, the mob goes to the void trap at 0, 200, 0 with no movement, and
        // Alex's main hand then holds a cracked amulet.
        System.out.println("banish mob: " + amulet.getItem().m_6880_(amulet, alex, mob, InteractionHand.MAIN_HAND) + ", " + mob);
        ItemStack second = new ItemStack(ModItems.REAL_AMULET.get());
        alex.m_21008_(InteractionHand.OFF_HAND, second);
        // Sam, a player, is the target now; the banish test expects a player to land at the same
        // 0, 200, 0 and to get one chat line.
        System.out.println("banish Sam: " + second.getItem().m_6880_(second, alex, sam, InteractionHand.OFF_HAND) + ", " + sam);
        System.out.println("Alex holds " + alex.getItemInHand(InteractionHand.MAIN_HAND) + " and " + alex.getItemInHand(InteractionHand.OFF_HAND));

        // The void trap holds Sam in place.
        for (int tick = 1; tick <= 2; tick++) {
            // Each START tick in the trap applies the trap effects again for 40 ticks and puts Sam
            // back on his saved lock point, so both ticks print the same place.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, sam));
            System.out.println("tick " + tick + ": " + sam + ", effects " + sam.getActiveEffectsMap().values());
        }
        // The sound filter reads the client's level through Minecraft's singleton, so it is set to
        // a level in the void trap dimension before any sound is posted.
        Minecraft.m_91087_().f_91073_ = new ClientLevel(voidTrap.m_46472_(), 3L);
        for (ResourceLocation sound : List.of(new ResourceLocation("minecraft", "ambient.cave"), ModSounds.AMULET_BANISH.getId())) {
            PlaySoundEvent event = new PlaySoundEvent(() -> sound);
            MinecraftForge.EVENT_BUS.post(event);
            // A muted sound leaves getSound null; inside the trap the cave sound gives nothing and
            // only the banish sound plays.
            System.out.println("client in the void trap plays " + sound + ": " + (event.getSound() == null ? "nothing" : event.getSound().m_7904_()));
        }

        // Loot: a village house chest inside a placed village, a stronghold chest 12000 blocks out.
        Structure village = new Structure();
        // Village loot finds villages through this structure registry and the level's structure
        // starts, so both are filled first; the start spans 100 to 160 on x and z, which contains
        // 130, 64, 130.
        server.registryAccess().m_175515_(Registries.f_256944_).register(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("minecraft", "village")), village);
        overworld.m_215010_().addStart(new StructureStart(village, new BoundingBox(100, 60, 100, 160, 80, 160)));
        LootTable houseChest = new LootTable();
        LootTable strongholdChest = new LootTable();
        // The load events add one pool to the village house table and two to the stronghold
        // corridor table.
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft", "chests/village/village_plains_house"), houseChest));
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft", "chests/stronghold_corridor"), strongholdChest));
        // Seeds whose chance rolls pass, so that something comes out.
        System.out.println("village house chest: " + houseChest.getRandomItems(new LootContext(overworld, new Vec3(130, 64, 130), new RandomSource(4096L))));
        // 12000 blocks is farther out than the 10000 at which the test gets both pieces from this
        // table.
        System.out.println("stronghold chest: " + strongholdChest.getRandomItems(new LootContext(overworld, new Vec3(12000, 30, 0), new RandomSource(4640L))));
    }
}
