// Stand-in for Minecraft 1.20.1's DamageSources.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_268989_() { return new DamageSource("fall", null); }
}
