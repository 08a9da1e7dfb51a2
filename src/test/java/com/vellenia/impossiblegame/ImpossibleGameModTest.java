/*
 * Posts events to the mod's handlers in a small world of one server, its overworld, a player on
 * the ground and a mob at x 3, then asserts on what each job leaves behind: name tags, recorded
 * explosions, shot counts, velocity and health, drops, effects and messages. JUnit builds a new
 * instance and a new temporary game directory for each test, and @BeforeEach reruns Example.load
 * there, so the shared static Config.INSTANCE is reloaded from a freshly written default file
 * every time. Ticks are posted by hand, so every timing below is a count of posted events.
 */
package com.vellenia.impossiblegame;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.vellenia.impossiblegame.example.Example;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImpossibleGameModTest {
    @TempDir Path gameDir;
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld;
    final Player player = new Player(level);
    final LivingEntity mob = new LivingEntity(level);
    final Config config = Config.INSTANCE;
    final BlockPos pos = new BlockPos(0, 63, 0);

    @BeforeEach
    void load() throws Exception {
        Example.load(gameDir);
        ForgeRegistries.ITEMS.register("air", Items.f_41852_);
        ForgeRegistries.ITEMS.register("stone", new Item("stone"));
        player.onGround = true;
        mob.x = 3;
    }

    void playerTicks(int count) {
        for (int i = 0; i < count; i++) EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    void serverTicks(int count) {
        for (int i = 0; i < count; i++) EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    Skeleton skeleton(double x, LivingEntity target) {
        Skeleton skeleton = new Skeleton(level);
        skeleton.x = x;
        skeleton.target = target;
        return skeleton;
    }

    @Test
    void editedConfigReachesHandlersAndOutOfRangeGoesBackToDefault() throws Exception {
        Path file = gameDir.resolve("config/impossiblegame-common.toml");
        // This relies on the written file holding these exact default lines; 0 is outside
        // fallDamageInterval's range, so it must come back as 1 both in memory and in the
        // rewritten file, while timer 1 lets 20 server ticks suffice for one explosion.
        Files.writeString(file, Files.readString(file).replace("explosionTimer = 2", "explosionTimer = 1")
                .replace("fallDamageInterval = 1", "fallDamageInterval = 0"));
        Example.load(gameDir);
        assertEquals(1, config.fallDamageInterval.get());
        assertTrue(Files.readString(file).contains("fallDamageInterval = 1"));
        EVENT_BUS.post(new LivingAttackEvent(mob, new DamageSource("player", player)));
        serverTicks(20);
        assertEquals(1, level.explosions.size());
    }

    @Test
    void mobHitByPlayerCountsDownThenExplodes() {
        EVENT_BUS.post(new LivingAttackEvent(mob, new DamageSource("player", player)));
        // After 1 tick, 39 remain and the label reads 2s; after 39 in all, 1 remains and it reads
        // 1s, still without an explosion.
        serverTicks(1);
        assertEquals("2s", mob.customName.toString());
        serverTicks(38);
        assertEquals("1s", mob.customName.toString());
        assertTrue(level.explosions.isEmpty());
        serverTicks(1);
        // The 40th tick records one power-3 explosion at the mob's position with the mob as
        // source, and removes the mob.
        assertEquals(List.of(new Level.Explosion(mob, 3, 0, 0, 3.0F, Level.ExplosionInteraction.MOB)), level.explosions);
        assertFalse(level.entities.contains(mob));
    }

    @Test
    void mobInAnotherLevelExplodesAndAPlayerIsNotRemoved() {
        ServerLevel nether = new ServerLevel();
        // With the nether listed in server.levels, its mob is expected gone after 40 ticks, while
        // the hit player stays in the overworld.
        server.levels.add(nether);
        LivingEntity netherMob = new LivingEntity(nether);
        Player other = new Player(level);
        for (LivingEntity hit : List.of(netherMob, other)) EVENT_BUS.post(new LivingAttackEvent(hit, new DamageSource("player", player)));
        serverTicks(40);
        assertEquals(List.of(), nether.entities);
        assertTrue(level.entities.contains(other));
    }

    @Test
    void skeletonShootsThenWaitsConfiguredTicks() {
        Skeleton skeleton = skeleton(10, player);
        // One shot after seven player ticks, a second on the eighth, then none over six more ticks
        // even with another player ticking in between.
        playerTicks(7);
        assertEquals(1, skeleton.shots);
        playerTicks(1);
        assertEquals(2, skeleton.shots);
        Player second = new Player(level);
        for (int i = 0; i < 6; i++) {
            playerTicks(1);
            EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, second));
        }
        assertEquals(2, skeleton.shots);
    }

    @Test
    void fallSpeedsUpFromThresholdAndStoredDamageIsDealtOnLanding() {
        player.onGround = false;
        playerTicks(14);
        // Fourteen airborne ticks leave vertical velocity at 0; the 15th sets -100, the 16th
        // -207.2.
        assertEquals(0, player.motion.f_82480_);
        playerTicks(1);
        assertEquals(-100, player.motion.f_82480_, 1e-9);
        playerTicks(1);
        assertEquals(-207.2, player.motion.f_82480_, 1e-9);
        playerTicks(24);
        // Falling costs no health until the landing tick, which deals 5 with the fall type.
        assertEquals(20, player.health);
        player.onGround = true;
        playerTicks(1);
        assertEquals(15, player.health);
        assertEquals("fall", player.lastDamageSource.type());
    }

    @Test
    void landingInWaterEndsTheFall() {
        player.onGround = false;
        playerTicks(20);
        player.inWater = true;
        // Entering water after 20 airborne ticks ends the fall with 2.5 damage.
        playerTicks(1);
        assertEquals(17.5, player.health);
        double velocity = player.motion.f_82480_;
        player.inWater = false;
        // Fourteen more airborne ticks stay under the 15-tick threshold, so an unchanged velocity
        // shows the fall count restarted.
        playerTicks(14);
        assertEquals(velocity, player.motion.f_82480_);
    }

    @Test
    void cameraOfLocalPlayerWithServerPlayersUuidShakes() {
        LocalPlayer local = new LocalPlayer(new Level(true));
        local.uuid = player.uuid;
        Minecraft.m_91087_().f_91074_ = local;
        player.onGround = false;
        // The camera shakes for a local player sharing the falling player's UUID: after 16
        // airborne ticks the roll is 1.2 and the pitch non-zero.
        playerTicks(16);
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(0, 0, 0);
        EVENT_BUS.post(camera);
        assertEquals(1.2F, camera.getRoll(), 1e-5);
        assertNotEquals(0, camera.getPitch());
    }

    @Test
    void brokenBlockDropsOneRandomItem() {
        config.randomBlockDropsEnabled.set(true);
        level.m_7731_(pos, new Block("stone").m_49966_(), 3);
        // true means the break event was canceled; the block becomes air and one single non-air
        // item drops.
        assertTrue(EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos)));
        assertEquals(Blocks.f_50016_, level.blocks.get(pos).block());
        assertEquals(1, level.drops.size());
        assertEquals(1, level.drops.get(0).count);
        assertNotSame(Items.f_41852_, level.drops.get(0).item);
    }

    @Test
    void anyItemSavesADyingPlayerOnce() {
        config.itemTotemEffectEnabled.set(true);
        // Only the earlier slot is used: slot 2 goes from two bread to one, while slot 5 keeps its
        // stone.
        player.inventory.items[2] = new ItemStack(new Item("bread"), 2);
        player.inventory.items[5] = new ItemStack(new Item("stone"), 1);
        player.health = 0;
        assertTrue(EVENT_BUS.post(new LivingDeathEvent(player)));
        assertEquals(1, player.health);
        // The save sets health to 1, adds exactly these three effects in this order, records
        // entity event 35 and shows "Used: bread" on the action bar.
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19605_, 900, 1), new MobEffectInstance(MobEffects.f_19617_, 100, 1),
                new MobEffectInstance(MobEffects.f_19607_, 800, 0)), player.effects);
        assertEquals(List.of((byte) 35), level.entityEvents);
        assertEquals("Used: bread", player.actionBarMessage.toString());
        assertEquals(1, player.inventory.items[2].count);
        assertEquals(1, player.inventory.items[5].count);
    }

    @Test
    void eventsOutsideTheRulesDoNothing() {
        config.randomBlockDropsEnabled.set(true);
        config.itemTotemEffectEnabled.set(true);
        // A hit from a skeleton with a mob source starts no countdown; a targetless skeleton and
        // one 40 blocks away never shoot.
        Skeleton far = skeleton(40, player), idle = skeleton(10, null);
        EVENT_BUS.post(new LivingAttackEvent(mob, new DamageSource("mob", far)));
        playerTicks(20);
        serverTicks(40);
        assertNull(mob.customName);
        assertTrue(level.explosions.isEmpty());
        assertEquals(0, far.shots + idle.shots);
        Level client = new Level(true);
        // On a client-side level the break is not canceled and nothing is stored or dropped.
        assertFalse(EVENT_BUS.post(new BlockEvent.BreakEvent(client, pos)));
        assertTrue(client.blocks.isEmpty() && client.drops.isEmpty());
        // With every slot empty, death is not canceled even with the totem on.
        assertFalse(EVENT_BUS.post(new LivingDeathEvent(player)));
    }

    @Test
    void disabledFeaturesDoNothing() {
        // Drops and totem are left unset, so the last two assertions show both default to off.
        config.mobExplosionEnabled.set(false);
        config.skeletonRapidFireEnabled.set(false);
        config.playerFallSpeedEnabled.set(false);
        player.inventory.items[0] = new ItemStack(new Item("bread"), 1);
        level.m_7731_(pos, new Block("stone").m_49966_(), 3);
        Skeleton skeleton = skeleton(10, player);
        EVENT_BUS.post(new LivingAttackEvent(mob, new DamageSource("player", player)));
        player.onGround = false;
        playerTicks(20);
        assertFalse(mob.customNameVisible);
        assertEquals(0, skeleton.shots);
        assertEquals(0, player.motion.f_82480_);
        assertFalse(EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos)));
        assertFalse(EVENT_BUS.post(new LivingDeathEvent(player)));
    }
}
