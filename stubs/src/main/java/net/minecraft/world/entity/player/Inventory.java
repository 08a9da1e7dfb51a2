// Stand-in for Minecraft 1.20.1's Inventory: 41 slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory {
    public final ItemStack[] items = new ItemStack[41];

    public Inventory() { Arrays.setAll(items, i -> new ItemStack(Items.f_41852_, 0)); }

    public int m_6643_() { return items.length; }
    /**
     * A slot past 40 throws here, while the game returns an empty stack.
     */
    public ItemStack m_8020_(int slot) { return items[slot]; }
}
