// Stand-in for Minecraft 1.20.1's Entity: no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final Level level;
    public UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public Vec3 motion = new Vec3(0, 0, 0);
    public boolean onGround, inWater;
    public Component customName;
    public boolean customNameVisible;
    private final RandomSource random = new RandomSource();

    /** Creates the entity and adds it to the level. */
    public Entity(Level level) { this.level = level; level.entities.add(this); }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public boolean m_20069_() { return inWater; }
    /**
     * Every entity gets a player-sized 0.6 by 1.8 box here; Minecraft sizes boxes by entity type.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public RandomSource m_217043_() { return random; }
    public void m_6593_(Component name) { customName = name; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public void m_146870_() { level.entities.remove(this); }
    public DamageSources m_269291_() { return new DamageSources(); }
}
