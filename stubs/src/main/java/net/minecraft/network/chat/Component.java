// Stand-in for Minecraft 1.20.1's Component.
package net.minecraft.network.chat;

public class Component {
    private final StringBuilder text;

    private Component(String text) { this.text = new StringBuilder(text); }

    public static Component m_237113_(String text) { return new Component(text); }

    public Component m_7220_(Component other) { text.append(other.text); return this; }

    /**
     * Bare text here; Minecraft's toString differs.
     */
    @Override public String toString() { return text.toString(); }
}
