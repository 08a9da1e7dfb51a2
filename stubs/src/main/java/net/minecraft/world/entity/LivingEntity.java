// Stand-in for Minecraft 1.20.1's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public boolean fallFlying;
    public DamageSource lastDamageSource;

    public LivingEntity(Level level) { super(level); }

    public void m_21153_(float health) { this.health = health; }
    public boolean m_21219_() { effects.clear(); return true; }
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }
    public boolean m_21255_() { return fallFlying; }
    /**
     * Always deducts the full amount; Minecraft's hurt can reduce or refuse damage.
     */
    public boolean m_6469_(DamageSource source, float amount) { health -= amount; lastDamageSource = source; return true; }
}
