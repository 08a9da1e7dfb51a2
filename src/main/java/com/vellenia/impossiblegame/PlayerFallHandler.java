/*
 * Speeds up long falls and stores damage for them while playerFallSpeedEnabled is on. In each
 * START tick where the level's f_46443_ flag is unset, onPlayerTick counts ticks in a FallData per
 * UUID while the m_20096_, m_20069_ and m_21255_ checks are all false. From fallTimeThreshold on,
 * it takes a growing amount off the middle component of m_20184_, and every fallDamageInterval
 * seconds it adds to accumulatedDamage. When the condition ends, the entry is removed and the
 * total is applied once through m_6469_. onCameraRender, on the client only, reads the same map to
 * shake the camera. ConcurrentHashMap allows the two handlers to use the map from different
 * threads.
 */
package com.vellenia.impossiblegame;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ImpossibleGameMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerFallHandler {
    /**
     * Keyed by player UUID, which the server's player and the client's LocalPlayer share. An entry
     * is removed as soon as the airborne condition ends.
     */
    private static final Map<UUID, FallData> fallDataMap = new ConcurrentHashMap<>();
    /**
     * Acceleration on the threshold tick; with threshold 15, tick 20 gives 25 + 5 × 1.8 = 34,
     * times the default multiplier 4 = 136 subtracted that tick.
     */
    private static final double BASE_MULTIPLIER = 25.0D;     // Базовая сила
    private static final double PROGRESSIVE_MULTIPLIER = 1.8D; // Прогрессивное ускорение
    /**
     * Scales with the tick count: at 30 ticks the intensity is 4.5, so roll gains 2.25 on that
     * frame.
     */
    private static final double CAMERA_SHAKE_INTENSITY = 0.15D; // Интенсивность тряски

    /**
     * ticks counts every airborne tick from the first, while accumulatedDamage only grows once the
     * threshold is reached.
     */
    private static class FallData {
        int ticks;
        float accumulatedDamage;

        FallData(int ticks) {
            this.ticks = ticks;
            this.accumulatedDamage = 0;
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!Config.INSTANCE.playerFallSpeedEnabled.get()) return;
        if (event.phase != TickEvent.Phase.START) return;

        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        if (!player.m_20096_() && !player.m_20069_() && !player.m_21255_()) {
            // New entries start at 0 and are incremented at once, so the first airborne tick
            // counts as 1.
            FallData data = fallDataMap.computeIfAbsent(player.m_20148_(), k -> new FallData(0));
            data.ticks++;

            if (data.ticks >= Config.INSTANCE.fallTimeThreshold.get()) {
                // Прогрессивное увеличение скорости падения
                double acceleration = BASE_MULTIPLIER + (data.ticks - Config.INSTANCE.fallTimeThreshold.get()) * PROGRESSIVE_MULTIPLIER;
                player.m_20334_(player.m_20184_().f_82479_,
                        player.m_20184_().f_82480_ - (acceleration * Config.INSTANCE.fallSpeedMultiplier.get()),
                        player.m_20184_().f_82481_);

                // Накопление урона
                if (data.ticks % (Config.INSTANCE.fallDamageInterval.get() * 20) == 0) {
                    data.accumulatedDamage += Config.INSTANCE.fallDamagePerInterval.get();
                }
            }
        } else {
            // remove returns null for a player who was not tracked; shorter falls that never
            // reached an interval tick deal nothing.
            FallData data = fallDataMap.remove(player.m_20148_());
            if (data != null && data.accumulatedDamage > 0) {
                player.m_6469_(player.m_269291_().m_268989_(), data.accumulatedDamage);
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onCameraRender(ViewportEvent.ComputeCameraAngles event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        FallData data = fallDataMap.get(player.m_20148_());
        // This uses >, while the speed-up uses >=, so the shake starts one tick after the extra
        // acceleration.
        if (data != null && data.ticks > Config.INSTANCE.fallTimeThreshold.get()) {
            float intensity = (float) (data.ticks * CAMERA_SHAKE_INTENSITY);
            event.setPitch(event.getPitch() + (player.m_217043_().m_188501_() - 0.5F) * intensity);
            event.setYaw(event.getYaw() + (player.m_217043_().m_188501_() - 0.5F) * intensity);
            event.setRoll(event.getRoll() + intensity * 0.5F);
        }
    }
}
