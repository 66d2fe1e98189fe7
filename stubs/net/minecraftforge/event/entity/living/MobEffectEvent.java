// Stand-in for Forge 1.20.1's MobEffectEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class MobEffectEvent extends Event {
    private final LivingEntity entity;

    public MobEffectEvent(LivingEntity entity) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }

    public static class Remove extends MobEffectEvent {
        /**
         * Remove keeps only the effect here, while Forge's event also carries the effect instance
         * and can be cancelled.
         */
        private final MobEffect effect;

        public Remove(LivingEntity entity, MobEffect effect) {
            super(entity);
            this.effect = effect;
        }

        public MobEffect getEffect() {
            return effect;
        }
    }
}
