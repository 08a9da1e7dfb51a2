/*
 * On each player's START tick while skeletonRapidFireEnabled is on, lists the Skeleton entities in
 * that player's m_20191_ box widened by m_82400_(32.0). For each one with a non-null m_5448_
 * target, it calls m_6504_ on that target when its cooldown is at zero or the rate is zero.
 * Cooldowns live in a WeakHashMap keyed by the skeleton object; a shot resets the cooldown to
 * skeletonFireRate × 20 ticks, and each other handled tick lowers it by one.
 */
package com.vellenia.impossiblegame;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ImpossibleGameMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SkeletonRapidFireHandler {
    /**
     * Weak keys let an entry disappear once its skeleton object is no longer referenced elsewhere.
     */
    private static final Map<Skeleton, Integer> skeletonCooldowns = new WeakHashMap<>();

    @SubscribeEvent
    public static void onSkeletonUpdate(TickEvent.PlayerTickEvent event) {
        if (!Config.INSTANCE.skeletonRapidFireEnabled.get()) return;
        if (event.phase != TickEvent.Phase.START) return;
        
        event.player.m_9236_().m_45976_(Skeleton.class, event.player.m_20191_().m_82400_(32.0)).forEach(skeleton -> {
            if (skeleton.m_9236_().f_46443_) return;
            // Only the first nearby player handles the skeleton, once per tick.
            if (skeleton.m_9236_().m_45976_(Player.class, skeleton.m_20191_().m_82400_(32.0)).indexOf(event.player) > 0) return;
            
            int cooldown = skeletonCooldowns.getOrDefault(skeleton, 0);
            // With the default 0.3, this is 6.0, stored as 6: after a shot it counts down 6 to 0
            // over six handled ticks and fires on the seventh.
            double fireRateTicks = Config.INSTANCE.skeletonFireRate.get() * 20;
            
            if (fireRateTicks <= 0 || cooldown <= 0) {
                if (skeleton.m_5448_() != null) {
                    skeleton.m_6504_(skeleton.m_5448_(), 1.0F);
                }
                // The reset happens even when there is no target, so the cooldown restarts without
                // a shot.
                skeletonCooldowns.put(skeleton, (int) fireRateTicks);
            } else {
                skeletonCooldowns.put(skeleton, cooldown - 1);
            }
        });
    }
}
