/*
 * Lets any non-empty inventory stack save a dying player, as a totem would, while
 * itemTotemEffectEnabled is on. onPlayerDeath returns for non-players and when the level's
 * f_46443_ flag is set. Otherwise it scans the slots of m_150109_ and acts on the first stack
 * whose m_41619_ check is false. It cancels the death, runs the player calls and three effects,
 * sends a "Used: " message naming the item, and shrinks that stack by one.
 */
package com.vellenia.impossiblegame;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ImpossibleGameMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemTotemHandler {
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!Config.INSTANCE.itemTotemEffectEnabled.get()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        // Проверяем все предметы в инвентаре
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                // Отменяем смерть
                event.setCanceled(true);
                
                // Восстанавливаем здоровье
                player.m_21153_(1.0F);
                player.m_21219_();
                
                // Эффекты тотема
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                // MobEffectInstance takes duration in ticks and then amplifier, so 900 ticks is 45
                // seconds at amplifier 1, and 100 ticks is 5 seconds.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
                
                // Уведомляем клиента
                player.m_9236_().m_7605_(player, (byte)35);
                
                // Показываем информацию о спасшем предмете
                ItemStack displayStack = stack.m_41777_();
                displayStack.m_41764_(1);
                player.m_5661_(Component.m_237113_("Used: ")
                    .m_7220_(displayStack.m_41786_()), true);
                
                // Удаляем предмет из инвентаря
                stack.m_41774_(1);
                break;
            }
        }
    }
}
