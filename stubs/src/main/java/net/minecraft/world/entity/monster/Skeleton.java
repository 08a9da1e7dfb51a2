// Stand-in for Minecraft 1.20.1's Skeleton: a ranged attack is counted, not flown.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Skeleton extends LivingEntity {
    public LivingEntity target;
    public int shots;

    public Skeleton(Level level) { super(level); }

    public LivingEntity m_5448_() { return target; }
    public void m_6504_(LivingEntity target, float power) { shots++; }
}
