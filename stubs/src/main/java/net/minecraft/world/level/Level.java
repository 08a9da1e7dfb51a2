// Stand-in for Minecraft 1.20.1's Level: explosions, drops and entity events are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public enum ExplosionInteraction { MOB }

    public record Explosion(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {}

    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<Byte> entityEvents = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    /**
     * Ignores flags and always returns true; Minecraft's setBlock returns false outside the build
     * height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }

    /**
     * Only records it; nothing is damaged or destroyed, unlike Minecraft.
     */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        explosions.add(new Explosion(source, x, y, z, power, interaction));
    }

    public void m_7605_(Entity entity, byte event) { entityEvents.add(event); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).filter(e -> e.m_20191_().intersects(box)).map(type::cast).toList();
    }
}
