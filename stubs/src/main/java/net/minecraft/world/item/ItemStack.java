// Stand-in for Minecraft 1.20.1's ItemStack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public final Item item;
    public int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    /**
     * Raw name as literal text, while the game gives a translated or custom name.
     */
    public Component m_41786_() { return Component.m_237113_(item.name()); }

    @Override public String toString() { return count + " " + item.name(); }
}
