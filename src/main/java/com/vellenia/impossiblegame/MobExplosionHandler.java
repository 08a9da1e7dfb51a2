/*
 * Arms a countdown on a living entity when an attack's source gives a Player from m_7639_, and
 * explodes the entity when the countdown runs out. onMobHit stores the countdown in ticks in
 * explosionTimers, keyed by the target's UUID. At the END phase of each server tick, onServerTick
 * calls tick, which finds each UUID across all server levels, decrements it, shows the seconds
 * left through m_6593_, and at zero calls explodeEntity and drops the entry. Both paths check
 * mobExplosionEnabled, so while it is off the map is left untouched.
 */
package com.vellenia.impossiblegame;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ImpossibleGameMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobExplosionHandler {
    /**
     * Maps entity UUID to remaining ticks; a new hit puts a fresh value, restarting the countdown
     * rather than adding to it.
     */
    private static final Map<UUID, Integer> explosionTimers = new HashMap<>();

    @SubscribeEvent
    public static void onMobHit(LivingAttackEvent event) {
        if (!Config.INSTANCE.mobExplosionEnabled.get()) return;
        if (!(event.getSource().m_7639_() instanceof Player)) return;
        
        LivingEntity target = event.getEntity();
        if (target.m_9236_().f_46443_) return;

        UUID mobId = target.m_20148_();
        // Seconds to ticks: the default 2 seconds stores 40.
        explosionTimers.put(mobId, Config.INSTANCE.explosionTimer.get() * 20);
        target.m_20340_(true);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Every level is searched. Entries whose entity is found in none of them are removed in
            // tick.
            tick(event.getServer());
        }
    }

    private static void tick(MinecraftServer server) {
        if (!Config.INSTANCE.mobExplosionEnabled.get()) return;
        
        Iterator<Map.Entry<UUID, Integer>> iterator = explosionTimers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            Entity entity = null;
            // The loop visits every level, but the null check keeps the first match, so later
            // levels are not queried once the entity is found.
            for (ServerLevel level : server.m_129785_()) {
                if (entity == null) entity = level.m_8791_(entry.getKey());
            }
            
            if (entity instanceof LivingEntity living) {
                int timer = entry.getValue();
                timer--;
                
                if (timer <= 0) {
                    explodeEntity(living);
                    // Removing through the iterator is required here; removing from the map
                    // directly while iterating would throw ConcurrentModificationException.
                    iterator.remove();
                } else {
                    // Integer division plus one gives whole seconds: timer 39 shows "2s", timer 20
                    // shows "2s", and timer 19 shows "1s".
                    living.m_6593_(Component.m_237113_((timer / 20 + 1) + "s"));
                    entry.setValue(timer);
                }
            } else {
                // An entry whose UUID is found in no level, or whose entity is not living, is
                // dropped, so its countdown is abandoned.
                iterator.remove();
            }
        }
    }

    /**
     * Power ranges from 0.5 to 1000. The explosion originates at the entity's position before the
     * entity is removed. A player is not removed.
     */
    private static void explodeEntity(LivingEntity entity) {
        Level world = entity.m_9236_();
        if (!world.f_46443_) {
            float power = Config.INSTANCE.explosionPower.get().floatValue();
            world.m_254849_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), power, Level.ExplosionInteraction.MOB);
            if (!(entity instanceof Player)) entity.m_146870_();
        }
    }
}
