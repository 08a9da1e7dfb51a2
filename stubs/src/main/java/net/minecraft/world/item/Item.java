// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

public record Item(String name) {
    public ItemStack m_7968_() { return new ItemStack(this, 1); }
}
