/*
 * Declares the mod's settings as a Forge config spec with five named sections. A static block
 * builds the spec and the single Config object together through Builder.configure, which runs the
 * constructor with a builder. SPEC is handed to Forge in ImpossibleGameMod, while the handlers
 * read values through INSTANCE with get(). Each push and pop pair opens and closes one section, so
 * a define call lands in the section most recently pushed. The numbers given to defineInRange are
 * the default, minimum and maximum for that key.
 */
package com.vellenia.impossiblegame;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
    /**
     * SPEC and INSTANCE come from one configure call, so INSTANCE's values are the ones SPEC
     * loads.
     */
    public static final ForgeConfigSpec SPEC;
    public static final Config INSTANCE;

    // Настройки взрыва мобов
    public final ForgeConfigSpec.BooleanValue mobExplosionEnabled;
    /**
     * Seconds; MobExplosionHandler multiplies by 20, so the default 2 gives 40 ticks, and 0
     * explodes at the next server tick end.
     */
    public final ForgeConfigSpec.IntValue explosionTimer;
    /**
     * Converted to float and used directly as the explosion power.
     */
    public final ForgeConfigSpec.DoubleValue explosionPower;

    // Настройки рапид-фаер скелетов
    public final ForgeConfigSpec.BooleanValue skeletonRapidFireEnabled;
    /**
     * Seconds; 0.3 × 20 = 6.0 ticks, which SkeletonRapidFireHandler truncates to an int cooldown.
     */
    public final ForgeConfigSpec.DoubleValue skeletonFireRate;

    // Настройки падения игрока
    public final ForgeConfigSpec.BooleanValue playerFallSpeedEnabled;
    /**
     * Counted in airborne player ticks; the extra fall acceleration starts on the tick the count
     * reaches this value.
     */
    public final ForgeConfigSpec.IntValue fallTimeThreshold;
    public final ForgeConfigSpec.DoubleValue fallSpeedMultiplier;
    /**
     * Multiplied by 20 to give the tick period, e.g. 1 means damage is added every 20th airborne
     * tick.
     */
    public final ForgeConfigSpec.IntValue fallDamageInterval;
    /**
     * Summed while falling and dealt as one hit when the airborne condition ends.
     */
    public final ForgeConfigSpec.DoubleValue fallDamagePerInterval;

    // Настройки рандомных блоков
    public final ForgeConfigSpec.BooleanValue randomBlockDropsEnabled;

    // Настройки тотемов на предметы
    public final ForgeConfigSpec.BooleanValue itemTotemEffectEnabled;

    static {
        // configure calls Config::new once with a fresh builder and pairs the result with the spec
        // that builder produces.
        final Pair<Config, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Config::new);
        SPEC = specPair.getRight();
        INSTANCE = specPair.getLeft();
    }

    /**
     * Each final field must be assigned here, between the push and pop of its section.
     */
    public Config(ForgeConfigSpec.Builder builder) {
        // Настройки взрыва мобов
        builder.push("Mob Explosion Settings");
        mobExplosionEnabled = builder
                .comment("Enable mob explosion after hit")
                .define("mobExplosionEnabled", true);

        explosionTimer = builder
                .comment("Time in seconds before mob explodes")
                .defineInRange("explosionTimer", 2, 0, 60);

        explosionPower = builder
                .comment("Power of the explosion")
                .defineInRange("explosionPower", 3.0D, 0.5D, 1000.0D);
        builder.pop();

        // Настройки рапид-фаер скелетов
        builder.push("Skeleton Rapid Fire Settings");
        skeletonRapidFireEnabled = builder
                .comment("Enable skeleton rapid fire")
                .define("skeletonRapidFireEnabled", true);

        skeletonFireRate = builder
                .comment("Time between skeleton shots in seconds (0 for no delay)")
                .defineInRange("skeletonFireRate", 0.3D, 0.0D, 5.0D);
        builder.pop();

        // Настройки падения игрока
        builder.push("Player Fall Speed Settings");
        playerFallSpeedEnabled = builder
                .comment("Enable extreme falling effects")
                .define("playerFallSpeedEnabled", true);

        fallTimeThreshold = builder
                .comment("Ticks before extreme fall starts (20 ticks = 1 second)")
                .defineInRange("fallTimeThreshold", 15, 1, 100);

        fallSpeedMultiplier = builder
                .comment("Fall speed multiplier")
                .defineInRange("fallSpeedMultiplier", 4.0D, 0.1D, 10.0D);

        fallDamageInterval = builder
                .comment("Damage interval in seconds (how often to accumulate damage)")
                .defineInRange("fallDamageInterval", 1, 1, 10);

        fallDamagePerInterval = builder
                .comment("Damage to accumulate per interval")
                .defineInRange("fallDamagePerInterval", 2.5D, 0.1D, 10.0D);
        builder.pop();

        // Настройки рандомных блоков
        builder.push("Random Block Drops Settings");
        // Defaults to false, so random drops stay off until the config file enables them.
        randomBlockDropsEnabled = builder
                .comment("Enable random block drops")
                .define("randomBlockDropsEnabled", false);
        builder.pop();

        // Настройки тотемов на предметы
        builder.push("Item Totem Effect Settings");
        // Also false by default, keeping the item totem effect off until enabled.
        itemTotemEffectEnabled = builder
                .comment("Enable totem effect for all items")
                .define("itemTotemEffectEnabled", false);
        builder.pop();
    }
}
