// Does the loader's (FML's) part and plays a short game session in the stand-in world of stubs/,
// printing what the mod did, so that the mod starts and each of its jobs runs without Minecraft.
package com.vellenia.impossiblegame.example;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.vellenia.impossiblegame.Config;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class Example {
    /** The loader's steps: the @Mod class named in mods.toml, its FORGE-bus subscribers, its configs. */
    public static void load(Path gameDir) throws Exception {
        // Path.of on this URI works only while mods.toml is a plain file on disk, not a jar entry;
        // only the first [[mods]] entry's id is used.
        URL modsToml = Example.class.getResource("/META-INF/mods.toml");
        List<CommentedConfig> mods = new TomlParser().parse(modsToml).get("mods");
        String modId = mods.get(0).get("modId");
        // Two getParent steps climb from META-INF/mods.toml to its root, so only classes compiled
        // into that same tree are found.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            // The Iterable method reference turns the stream into a for-each loop, letting
            // Class.forName's checked exception leave load, which a lambda would not allow.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Example: com/vellenia/impossiblegame/Config.class becomes
                // com.vellenia.impossiblegame.Config.class, and cutting the six characters of
                // .class leaves the binary name.
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                // false skips static initializers, so the scan itself runs no class code.
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Example.class.getClassLoader()));
            }
        }
        // Matching @Mod classes are built through their public no-argument constructors before
        // subscribers are registered and configs loaded, so the configs loop sees what
        // construction put into ModLoadingContext.
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Other mod ids and MOD-bus subscribers are skipped; the class object itself goes to
            // the bus.
            if (subscriber != null && subscriber.modid().equals(modId) && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
                EVENT_BUS.register(type);
            }
        }
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
            // Example: a COMMON spec of mod impossiblegame is read from
            // gameDir/config/impossiblegame-common.toml.
            config.getValue().load(gameDir.resolve("config/" + modId + "-" + config.getKey().name().toLowerCase() + ".toml"));
        }
    }

    public static void main(String[] args) throws Exception {
        // An empty path resolves against the working directory, so config files land under
        // ./config.
        load(Path.of(""));
        Config config = Config.INSTANCE;
        for (Item item : List.of(Items.f_41852_, new Item("stone"), new Item("diamond"), new Item("bread"))) {
            ForgeRegistries.ITEMS.register(item.name(), item);
        }
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld;
        Player player = new Player(level);
        player.onGround = true;
        // A separate client Level keeps the local player out of the overworld's entity list; it
        // shares the server player's UUID, as the camera job expects.
        LocalPlayer localPlayer = new LocalPlayer(new Level(true));
        localPlayer.uuid = player.uuid;
        Minecraft.m_91087_().f_91074_ = localPlayer;

        if (on("Mob explosion", config.mobExplosionEnabled)) {
            LivingEntity zombie = new LivingEntity(level);
            zombie.x = 3;
            EVENT_BUS.post(new LivingAttackEvent(zombie, new DamageSource("player", player)));
            String nameTags = "";
            int ticks = 0;
            // The loop ends only once the mob is removed from its level; with the default
            // two-second timer that takes 40 ticks, and get(0) below then expects a recorded
            // explosion.
            while (level.entities.contains(zombie)) {
                EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
                ticks++;
                // Each label change is added once, so a countdown of 2s then 1s prints " 2s 1s".
                if (!nameTags.endsWith(" " + zombie.customName)) nameTags += " " + zombie.customName;
            }
            Level.Explosion explosion = level.explosions.get(0);
            System.out.printf("Mob explosion: name tag%s, after %d ticks an explosion of power %.1f at x %.0f, mob removed%n",
                    nameTags, ticks, explosion.power(), explosion.x());
        }

        if (on("Skeleton rapid fire", config.skeletonRapidFireEnabled)) {
            // Only the near skeleton is expected to shoot; the one 40 blocks away should stay at
            // zero.
            Skeleton near = new Skeleton(level), far = new Skeleton(level);
            near.x = 10;
            far.x = 40;
            near.target = far.target = player;
            for (int tick = 0; tick < 20; tick++) playerTick(player);
            System.out.printf("Skeleton rapid fire: in 20 ticks %d shots 10 blocks away, %d shots 40 blocks away%n", near.shots, far.shots);
        }

        if (on("Extreme fall", config.playerFallSpeedEnabled)) {
            player.onGround = false;
            // Each event starts at zero angles and only the last is printed, so the output shows
            // the final tick's camera change alone.
            ViewportEvent.ComputeCameraAngles camera = null;
            for (int tick = 0; tick < 40; tick++) {
                playerTick(player);
                EVENT_BUS.post(camera = new ViewportEvent.ComputeCameraAngles(0, 0, 0));
            }
            player.onGround = true;
            playerTick(player);
            // 20 minus health is the landing damage because health starts at 20 and no earlier job
            // hurts the player.
            System.out.printf("Extreme fall: after 40 ticks Y velocity %.1f, camera pitch %.2f yaw %.2f roll %.2f, on landing %.1f %s damage%n",
                    player.motion.f_82480_, camera.getPitch(), camera.getYaw(), camera.getRoll(), 20 - player.health, player.lastDamageSource.type());
        }

        if (on("Random block drops", config.randomBlockDropsEnabled)) {
            BlockPos pos = new BlockPos(0, -1, 0);
            // Level.m_7731_ only stores the state; flags 3 is not read.
            level.m_7731_(pos, new Block("stone").m_49966_(), 3);
            EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos));
            System.out.println("Random block drops: a broken stone block is now " + level.blocks.get(pos).block().name() + " and dropped " + level.drops);
        }

        if (on("Item totem", config.itemTotemEffectEnabled)) {
            // Two bread in slot 3 should end as "1 bread" after a save; post returns true when the
            // death event was canceled, which is what saved records.
            player.inventory.items[3] = new ItemStack(new Item("bread"), 2);
            player.health = 0;
            boolean saved = EVENT_BUS.post(new LivingDeathEvent(player));
            System.out.println("Item totem: the player " + (saved ? "survived with health " + player.health + ", effects "
                    + player.effects.stream().map(e -> e.effect().name() + " " + e.duration()).toList()
                    + ", message \"" + player.actionBarMessage + "\", " + player.inventory.items[3] + " left" : "died"));
        }
    }

    private static void playerTick(Player player) { EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player)); }

    /**
     * Prints "<job>: off" only when the flag is false and returns it, so main skips that job.
     */
    private static boolean on(String job, ForgeConfigSpec.BooleanValue enabled) {
        if (!enabled.get()) System.out.println(job + ": off");
        return enabled.get();
    }
}
