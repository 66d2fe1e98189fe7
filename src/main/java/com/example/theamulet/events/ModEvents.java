/*
 * Runs the mod's artifact progression on the server and shapes the void_trap dimension. The tick
 * and pickup handlers read the AmuletWorldData flags for the player's level. They act on untagged
 * copies of the four real artifacts while the matching world event is still false. The crafting
 * handler sets the amulet flag and tags the crafted stack. Loot-table injection tags the shards it
 * adds, so both routes produce stacks these checks leave alone. Inside void_trap, three effects
 * are held on and their removal is cancelled, and a client handler mutes every sound but one.
 */
package com.example.theamulet.events;

import com.example.theamulet.TheAmulet;
import com.example.theamulet.init.ModItems;
import com.example.theamulet.world.AmuletWorldData;
import com.example.theamulet.world.ArtifactSingularityCondition;
import com.example.theamulet.world.LootRestrictionCondition;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TheAmulet.MODID)
public class ModEvents {

    /**
     * Runs for every player. One call does the void-trap pinning first and the inventory sweep
     * second, and both use the AmuletWorldData fetched once here.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the START phase goes on, so the body runs once per tick rather than twice. The
        // m_5776_ guard is what the ServerLevel cast below relies on.
        if (event.phase != TickEvent.Phase.START || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        AmuletWorldData data = AmuletWorldData.get(serverLevel);
        // True when the player's two menu fields differ. It only chooses between the two message
        // texts below, not whether an item is replaced.
        boolean isMenuOpen = player.f_36096_ != player.f_36095_;

        // --- Void trap: keep effects on and pin the player to a fixed random spot ---
        if (serverLevel.m_46472_().m_135782_().toString().equals("theamulet:void_trap")) {
            // Each instance lasts 40 ticks at amplifier 254 and is built anew on every START tick,
            // so it is renewed long before it could lapse. onEffectRemove guards the same three
            // effects.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 254, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 40, 254, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 254, false, false, true));

            CompoundTag persistentData = player.getPersistentData();
            // The three coordinates are drawn together, once, keyed on VoidLockX alone. Later
            // ticks read back the stored values, so the spot stays the same while the persistent
            // data keeps them.
            if (!persistentData.m_128441_("VoidLockX")) {
                // A draw of 1700 gives (1700 - 1500) * 20 = 4000, and a draw of 0 gives -30000. Z
                // is derived the same way.
                int randX = (serverLevel.m_213780_().m_188503_(3001) - 1500) * 20;
                int randZ = (serverLevel.m_213780_().m_188503_(3001) - 1500) * 20;
                // Y is 100 plus its draw, so a draw of 450 gives 550.
                int randY = 100 + serverLevel.m_213780_().m_188503_(901);
                persistentData.m_128405_("VoidLockX", randX);
                persistentData.m_128405_("VoidLockY", randY);
                persistentData.m_128405_("VoidLockZ", randZ);
            }

            // Stored as ints and widened to double for the position call.
            double targetX = persistentData.m_128451_("VoidLockX");
            double targetY = persistentData.m_128451_("VoidLockY");
            double targetZ = persistentData.m_128451_("VoidLockZ");
            // Both angles passed with the position are the constant 0, so every tick sends
            // identical values.
            float lockedYaw = 0.0F;
            float lockedPitch = 0.0F;

            // Only a ServerPlayer is moved. Repeating these two calls on every START tick is what
            // keeps the player at the stored spot.
            if (player instanceof ServerPlayer sPlayer) {
                sPlayer.m_8999_(serverLevel, targetX, targetY, targetZ, lockedYaw, lockedPitch);
                sPlayer.m_20334_(0.0D, 0.0D, 0.0D);
            }
        }

        // --- Replace artifacts lacking the legitimate tag whose world event has not happened yet ---
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41619_()) continue;

            // The first check guards the tag read. A stack is exempt only when LegitimateArtifact
            // reads true, so any untagged real artifact falls through to the tests below.
            boolean hasLegitTag = stack.m_41782_() && stack.m_41783_().m_128471_("LegitimateArtifact");
            if (hasLegitTag) continue;

            // 0 means no branch matched and nothing is sent. 1 and 2 select the menu-open or
            // menu-closed text.
            int triggerMessage = 0;
            String chatMessage = "";

            // A shard is swapped for its fake only while its world flag is still false. Once
            // hasLeftPieceGenerated is true, untagged left shards are kept as well.
            if (stack.m_150930_(ModItems.REAL_LEFT_PIECE.get()) && !data.hasLeftPieceGenerated()) {
                player.m_150109_().m_6836_(i, new ItemStack(ModItems.FAKE_LEFT_PIECE.get()));
                triggerMessage = isMenuOpen ? 1 : 2;
                chatMessage = triggerMessage == 1
                        ? "§cYou reach inside thinking you've secured the historic Left Fragment, but your hand pulls loose a hollow plastic block."
                        : "§dYou demand the cosmos manifest the ancient Left Fragment. The universe whispers: 'History cannot be forced,' leaving a toy fragment in your palms.";
            }
            else if (stack.m_150930_(ModItems.REAL_RIGHT_PIECE.get()) && !data.hasRightPieceGenerated()) {
                player.m_150109_().m_6836_(i, new ItemStack(ModItems.FAKE_RIGHT_PIECE.get()));
                triggerMessage = isMenuOpen ? 1 : 2;
                chatMessage = triggerMessage == 1
                        ? "§cYou reach inside thinking you've secured the historic Right Fragment, but your hand pulls loose a hollow plastic block."
                        : "§dYou demand the cosmos manifest the ancient Right Fragment. The universe whispers: 'History cannot be forced,' leaving a toy fragment in your palms.";
            }
            else if (stack.m_150930_(ModItems.REAL_AMULET.get()) && !data.hasAmuletCrafted()) {
                // In the same way, an untagged amulet is kept once onItemCrafted has set the
                // crafted flag.
                player.m_150109_().m_6836_(i, new ItemStack(ModItems.FAKE_AMULET.get()));
                triggerMessage = isMenuOpen ? 1 : 2;
                chatMessage = triggerMessage == 1
                        ? "§cYou reach inside thinking you've found the amulet, but you found a toy amulet instead."
                        : "§dYou reach inside the fabric of the universe, asking for the amulet. The universe said I love you, but I will not give you what you seek, and gave you a toy to make you feel better.";
            }
            else if (stack.m_150930_(ModItems.REAL_CRACKED_AMULET.get()) && !data.hasAmuletCracked()) {
                // The cracked amulet has no fake counterpart, so its slot is set to
                // ItemStack.f_41583_ instead.
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                triggerMessage = isMenuOpen ? 1 : 2;
                chatMessage = triggerMessage == 1
                        ? "§4You reach inside to pull out the spent relic, but the shattered frame completely vaporizes into thin air before you can hold it."
                        : "§5You look into the void, asking to invoke a broken artifact. The universe replies: 'A shattered bond cannot be simulated,' dissolving the residual energy into dust.";
            }

            // Each matched slot sends its own message, so two replaced stacks in one tick produce
            // two chat lines.
            if (triggerMessage > 0 && !chatMessage.isEmpty() && player instanceof ServerPlayer) {
                ((ServerPlayer) player).m_213846_(Component.m_237113_(chatMessage));
            }
        }
    }

    /**
     * Cancelling keeps the three trap effects on entities in void_trap whenever their removal goes
     * through this event. Other effects and other dimensions are not touched.
     */
    @SubscribeEvent
    public static void onEffectRemove(MobEffectEvent.Remove event) {
        if (event.getEntity() == null || event.getEntity().m_9236_().m_5776_()) return;
        // The dimension is matched by its string form, the same text as the location in
        // TheAmulet.VOID_TRAP_LEVEL.
        String currentDimension = event.getEntity().m_9236_().m_46472_().m_135782_().toString();
        if (currentDimension.equals("theamulet:void_trap")) {
            MobEffect effect = event.getEffect();
            if (effect == MobEffects.f_19610_ || effect == MobEffects.f_19618_ || effect == MobEffects.f_19605_) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Uses the same four item-and-flag tests as the tick sweep, but clears the stack instead of
     * swapping in a fake, and sends no message.
     */
    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        ServerLevel serverLevel = (ServerLevel) event.getEntity().m_9236_();
        AmuletWorldData data = AmuletWorldData.get(serverLevel);
        ItemStack stack = event.getStack();

        boolean hasLegitTag = stack.m_41782_() && stack.m_41783_().m_128471_("LegitimateArtifact");
        if (hasLegitTag) return;

        if ((stack.m_150930_(ModItems.REAL_LEFT_PIECE.get()) && !data.hasLeftPieceGenerated()) ||
                (stack.m_150930_(ModItems.REAL_RIGHT_PIECE.get()) && !data.hasRightPieceGenerated()) ||
                (stack.m_150930_(ModItems.REAL_AMULET.get()) && !data.hasAmuletCrafted()) ||
                (stack.m_150930_(ModItems.REAL_CRACKED_AMULET.get()) && !data.hasAmuletCracked())) {
            // The event's stack is only a copy; the picked-up item already sits in the inventory,
            // so the first slot holding a like stack is emptied.
            Inventory inventory = event.getEntity().m_150109_();
            // Stops at the first slot for which ItemStack.m_150942_ holds against the event's
            // stack, so at most one slot is cleared per pickup.
            for (int i = 0; i < inventory.m_6643_(); i++) {
                if (ItemStack.m_150942_(inventory.m_8020_(i), stack)) {
                    inventory.m_6836_(i, ItemStack.f_41583_);
                    break;
                }
            }
        }
    }

    /**
     * Crafting the real amulet is what sets the world's crafted flag. After that, the tick sweep
     * and the pickup check accept every amulet, tagged or not.
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack craftedItem = event.getCrafting();
        Player player = event.getEntity();
        // Both guards must pass before the ServerLevel cast below is reached.
        if (player.m_9236_().m_5776_() || !(player.m_9236_() instanceof ServerLevel)) return;

        if (craftedItem.m_150930_(ModItems.REAL_AMULET.get())) {
            AmuletWorldData data = AmuletWorldData.get((ServerLevel) player.m_9236_());
            data.setAmuletCrafted(true);

            // Writes the same LegitimateArtifact marker that the sweep and the pickup check test,
            // so the crafted stack itself is exempt even before the flag matters.
            CompoundTag craftTag = craftedItem.m_41784_();
            craftTag.m_128379_("LegitimateArtifact", true);
            craftedItem.m_41751_(craftTag);
        }
    }

    /**
     * Called as each loot table loads. One table can match both branches below, and each match
     * appends pools without replacing any.
     */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        String path = event.getName().toString();

        // Only tables whose name starts with this prefix get the lore book.
        if (path.startsWith("minecraft:chests/village/village_")) {
            CompoundTag bookTag = new CompoundTag();
            bookTag.m_128359_("title", "The Amulet");
            bookTag.m_128359_("author", "Unknown Author");
            bookTag.m_128405_("generation", 3);

            ListTag pages = new ListTag();

            // Each page is built as a literal component, serialized by Component.Serializer and
            // stored as a StringTag, in reading order.
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§4§lThe Amulet\n\n§0Before Respawning, there existed a singular token. A dark artifact forged from ancient matter. It belonged to §4§lDeath §0itself."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§0With it, §4Death §0Ruled the realms. It required no blades. A single movement of the stone would dissolve a mortal's essence, casting their spark into absolute, unending stasis."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§0Those taken did not respawn. They vanished from the world, locked in a black void where light and sound were scarce. The dream wept."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§0But the dream would not submit. A hero rose, challenging the entity at the world's spawn rendered useless at the time. Armed with nothing but focus, they struck."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§0As the amulet was raised to end them, the hero struck a blow directly down its middle. The stone split with a crack that shook the dream."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§0The amulet broke into §dTwo Fragile Shards§0. Deprived of its weapon, Death retreated. The fragments tumbled across the skies, falling to the deep earth."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("§0Lost to time, it is said the shards lie buried where ancient kingdoms collapsed. It is said, he who holds it, controls death."))));

            bookTag.m_128365_("pages", pages);

            // The pool makes one roll and keeps it only when both the 0.15 random chance and
            // LootRestrictionCondition.type(0) pass. About 15 in 100 rolls clear the chance before
            // the restriction is tested.
            LootPool.Builder bookPool = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.15F))
                    .m_79080_(LootRestrictionCondition.type(0))
                    .m_79076_(LootItem.m_79579_(Items.f_42615_)
                            .m_79707_(1)
                            .m_79078_(SetNbtFunction.m_81187_(bookTag)));

            event.getTable().addPool(bookPool.m_79082_());
        }

        // Substring matching, so any table whose name contains one of these words qualifies. For
        // example, minecraft:chests/abandoned_mineshaft qualifies through mineshaft.
        boolean isAncientContainer = path.contains("stronghold") || path.contains("desert_pyramid") ||
                path.contains("jungle_temple") || path.contains("ancient_city") ||
                path.contains("monster_room") || path.contains("mineshaft") ||
                path.contains("underwater_ruin") || path.contains("shipwreck") || path.contains("mansion");

        if (isAncientContainer) {
            CompoundTag tag = new CompoundTag();
            // Both shard pools share this one tag, which marks their output with the flag that the
            // sweep and the pickup check look for.
            tag.m_128379_("LegitimateArtifact", true);

            // Each shard pool rolls once at a 0.05 chance under its own restriction type, and the
            // entry itself also carries ArtifactSingularityCondition. The left and right pools
            // roll independently, so one chest can yield both.
            LootPool.Builder leftPool = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.05F))
                    .m_79080_(LootRestrictionCondition.type(1))
                    .m_79076_(
                            LootItem.m_79579_(ModItems.REAL_LEFT_PIECE.get())
                                    .m_79707_(1)
                                    .m_79080_(ArtifactSingularityCondition.condition(1))
                                    .m_79078_(SetNbtFunction.m_81187_(tag))
                    );

            LootPool.Builder rightPool = LootPool.m_79043_()
                    .m_165133_(ConstantValue.m_165692_(1.0F))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(0.05F))
                    .m_79080_(LootRestrictionCondition.type(2))
                    .m_79076_(
                            LootItem.m_79579_(ModItems.REAL_RIGHT_PIECE.get())
                                    .m_79707_(1)
                                    .m_79080_(ArtifactSingularityCondition.condition(2))
                                    .m_79078_(SetNbtFunction.m_81187_(tag))
                    );

            event.getTable().addPool(leftPool.m_79082_());
            event.getTable().addPool(rightPool.m_79082_());
        }
    }

    /**
     * Registered only on the client side.
     */
    @Mod.EventBusSubscriber(modid = TheAmulet.MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onSoundPlay(PlaySoundEvent event) {
            // While f_91073_ is non-null and its dimension is void_trap, every sound is dropped
            // except theamulet:amulet_banish. Outside that dimension nothing changes.
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ != null && mc.f_91073_.m_46472_().m_135782_().toString().equals("theamulet:void_trap")) {
                if (event.getSound() != null && event.getSound().m_7904_().toString().equals("theamulet:amulet_banish")) {
                    return;
                }
                // Setting the sound to null is what stops it from playing.
                event.setSound(null);
            }
        }
    }
}
