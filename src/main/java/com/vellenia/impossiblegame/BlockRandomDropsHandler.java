/*
 * Replaces what a block break yields with one random item when randomBlockDropsEnabled is on and
 * the event's level is a ServerLevel. onBlockBreak builds the item pool from the Forge item
 * registry on its first enabled call and cancels the break event. It then calls m_7731_ on the
 * position and hands a stack of a uniformly chosen item to Block.m_49840_ there.
 */
package com.vellenia.impossiblegame;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = ImpossibleGameMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlockRandomDropsHandler {
    /**
     * One generator shared by every break event; it picks the index into allItems.
     */
    private static final Random random = new Random();
    /**
     * Stays null until the first enabled break on a server level, then is reused as is, since
     * nothing here ever rebuilds it.
     */
    private static List<Item> allItems;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!Config.INSTANCE.randomBlockDropsEnabled.get()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        
        // Инициализируем список предметов при первом использовании
        if (allItems == null) {
            // Every registered item except Items.f_41852_ is a candidate, each with the same
            // chance, e.g. 1 in 1000 when 1000 remain.
            allItems = ForgeRegistries.ITEMS.getValues().stream()
                    .filter(item -> item != Items.f_41852_)
                    .collect(Collectors.toList());
        }

        // Отменяем стандартное разрушение блока
        event.setCanceled(true);

        BlockPos pos = event.getPos();

        // Удаляем блок
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Получаем случайный предмет и выбрасываем его
        Item randomItem = allItems.get(random.nextInt(allItems.size()));
        Block.m_49840_(level, pos, randomItem.m_7968_());
    }
}
