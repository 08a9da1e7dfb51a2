// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory();
    public Component actionBarMessage;

    public Player(Level level) { super(level); }

    public Inventory m_150109_() { return inventory; }
    /**
     * Drops chat messages (false), which the game's client player would show.
     */
    public void m_5661_(Component message, boolean actionBar) { if (actionBar) actionBarMessage = message; }
}
