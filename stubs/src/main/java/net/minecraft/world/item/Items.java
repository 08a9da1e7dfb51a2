// Stand-in for Minecraft 1.20.1's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item("air");
}
