// Stand-in for Forge 47's ModConfig: the config types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
