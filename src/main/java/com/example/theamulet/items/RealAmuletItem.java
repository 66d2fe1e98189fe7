/*
 * Defines the item that, when a player uses it on a living entity on the server, sends that entity
 * into the level keyed by TheAmulet.VOID_TRAP_LEVEL, plays the banish sound to those involved, and
 * replaces the held item with a cracked amulet tagged LegitimateArtifact. The steps run in a fixed
 * order: sounds first, then the teleport, then the item swap and message. None of them happen
 * unless the void level is found on the server.
 */
package com.example.theamulet.items;

import com.example.theamulet.TheAmulet;
import com.example.theamulet.init.ModItems;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class RealAmuletItem extends Item {
    public RealAmuletItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack stack, @NotNull Player player, @NotNull LivingEntity target, @NotNull InteractionHand hand) {
        Level level = player.m_9236_();
        
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            // Target the custom void trap dimension
            // Null when the void_trap dimension is not loaded, in which case nothing happens and
            // the amulet stays intact.
            ServerLevel voidDim = serverLevel.m_7654_().m_129880_(TheAmulet.VOID_TRAP_LEVEL);
            
            if (voidDim != null) {
                // Look up the banish sound from the registry
                ResourceLocation banishSound = new ResourceLocation("theamulet", "amulet_banish");
                // Null when nothing is registered under that name; then no sound plays, but the
                // teleport and item swap below still happen.
                SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(banishSound);
                
                // Both sends sit inside this check, so if the caster is not a ServerPlayer the
                // target hears nothing either.
                if (soundEvent != null && player instanceof ServerPlayer serverPlayerCaster) {
                    // Send the sound packet directly to the caster
                    serverPlayerCaster.f_8906_.m_9829_(new ClientboundSoundPacket(
                        ForgeRegistries.SOUND_EVENTS.getHolder(soundEvent).orElseThrow(),
                        SoundSource.PLAYERS,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        100.0F, // Volume
                        1.0F,   // Pitch
                        level.m_213780_().m_188505_() // Seed
                    ));
                    // Also send it directly to the target when it is a player
                    if (target instanceof ServerPlayer targetPlayer) {
                        // Sent before the teleport below, so the sound is placed at the target
                        // player's coordinates in the level it is leaving.
                        targetPlayer.f_8906_.m_9829_(new ClientboundSoundPacket(
                            ForgeRegistries.SOUND_EVENTS.getHolder(soundEvent).orElseThrow(),
                            SoundSource.PLAYERS,
                            targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_(),
                            100.0F,
                            1.0F,
                            level.m_213780_().m_188505_()
                        ));
                    } else {
                        // Target is a mob, so play it at target's coords
                        serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), soundEvent, SoundSource.HOSTILE, 100.0F, 1.0F);
                    }
                }
                
                // Move the target into the void dimension at 0, 200, 0 with no motion
                if (target instanceof ServerPlayer targetPlayer) {
                    // Teleport player instantly
                    targetPlayer.m_8999_(voidDim, 0.0D, 200.0D, 0.0D, 0.0F, 0.0F);
                    targetPlayer.m_20334_(0, 0, 0);
                    targetPlayer.m_213846_(Component.m_237113_("§5The air grows completely cold. Your voice dissolves into absolute silence."));
                } else {
                    // Non-player entities move through changeDimension with an inline teleporter
                    // instead of the player-only call above.
                    target.changeDimension(voidDim, new ITeleporter() {
                        @Override
                        public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                            // Passes false to repositionEntity, and only when it yields an entity
                            // pins that entity to 0, 200, 0 with zero motion; a null result is
                            // handed back unchanged.
                            Entity placedEntity = repositionEntity.apply(false);
                            if (placedEntity != null) {
                                placedEntity.m_7678_(0.0, 200.0, 0.0, 0.0f, 0.0f);
                                placedEntity.m_20334_(0, 0, 0);
                            }
                            return placedEntity;
                        }
                    });
                }
                
                // Replace the amulet with a cracked one marked as legitimate
                ItemStack crackedStack = new ItemStack(ModItems.REAL_CRACKED_AMULET.get());
                // The new stack gets a fresh tag whose only entry is the boolean
                // LegitimateArtifact set to true.
                CompoundTag tag = new CompoundTag();
                tag.m_128379_("LegitimateArtifact", true);
                crackedStack.m_41751_(tag);
                
                // Overwrites whatever is in the hand this interaction came through, so the amulet
                // is gone once the banish completes.
                player.m_21008_(hand, crackedStack);
                
                player.m_213846_(Component.m_237113_("§4The Amulet cracks violently in your palms as its temporal anchor snaps."));
                return InteractionResult.SUCCESS;
            }
        }
        
        // Reached on the client, on a level that is not a ServerLevel, or when the void level is
        // absent; the held amulet stays as it was and nothing moves.
        return InteractionResult.PASS;
    }
}
