// Stand-in for Minecraft 1.20.1's MinecraftServer.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel();

    public ServerLevel m_129783_() { return overworld; }
}
