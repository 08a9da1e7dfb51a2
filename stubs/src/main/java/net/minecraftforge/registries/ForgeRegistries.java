// Stand-in for Forge 47's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<V> {
        private final Map<String, V> values = new LinkedHashMap<>();

        /**
         * A repeated name replaces the old value here, while the game's registries reject
         * duplicates.
         */
        public void register(String name, V value) { values.put(name, value); }
        public Collection<V> getValues() { return values.values(); }
    }
}
