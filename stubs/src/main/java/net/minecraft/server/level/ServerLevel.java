// Stand-in for Minecraft 1.20.1's ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public Entity m_8791_(UUID id) { return entities.stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null); }
}
