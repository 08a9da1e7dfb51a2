/*
 * Entry point that Forge constructs for the mod id "impossiblegame". The constructor registers
 * Config.SPEC as a COMMON config and puts the mod instance and the five handler classes on the
 * Forge event bus. Registering a class on the bus subscribes its static @SubscribeEvent methods.
 */
package com.vellenia.impossiblegame;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ImpossibleGameMod.MODID)
public class ImpossibleGameMod {
    public static final String MODID = "impossiblegame";
    public static final Logger LOGGER = LogManager.getLogger();

    public ImpossibleGameMod() {
        // Регистрируем конфиг
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Регистрируем основной класс на шину событий
        MinecraftForge.EVENT_BUS.register(this);

        // Регистрируем обработчики на шине событий
        MinecraftForge.EVENT_BUS.register(MobExplosionHandler.class);
        MinecraftForge.EVENT_BUS.register(SkeletonRapidFireHandler.class);
        MinecraftForge.EVENT_BUS.register(PlayerFallHandler.class);
        MinecraftForge.EVENT_BUS.register(BlockRandomDropsHandler.class);
        MinecraftForge.EVENT_BUS.register(ItemTotemHandler.class);
    }
}
