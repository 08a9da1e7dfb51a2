// Stand-in for Minecraft 1.20.1's MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel();
    /**
     * Only one level here, unlike a real server with several dimensions.
     */
    public final List<ServerLevel> levels = new ArrayList<>(List.of(overworld));

    public Iterable<ServerLevel> m_129785_() { return levels; }
}
