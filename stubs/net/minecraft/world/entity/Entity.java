// Stand-in for Minecraft 1.20.1's Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class Entity {
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public Vec3 getDeltaMovement() { return motion; }

    public void m_20334_(double dx, double dy, double dz) { motion = new Vec3(dx, dy, dz); }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yaw;
        this.xRot = pitch;
    }

    /** A plain entity has no chat. */
    public void m_213846_(Component message) {
    }

    public CompoundTag getPersistentData() { return persistentData; }

    /** The teleporter's callback puts this entity into the destination level, where it stands, and returns it. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        // The same object moves here just by switching its level field, while Minecraft's
        // dimension change copies a non-player entity into a new one in the destination and
        // removes the old one.
        return teleporter.placeEntity(this, (ServerLevel) level, destination, yRot, spawnPortal -> {
            level = destination;
            return this;
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " in " + level.m_46472_().m_135782_() + " at " + x + ", " + y + ", " + z;
    }
}
