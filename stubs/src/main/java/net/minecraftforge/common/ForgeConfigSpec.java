// Stand-in for Forge 47's ForgeConfigSpec, loading its TOML file through night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** A missing, mistyped or out-of-range value is put back to its default and the file saved. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (!value.accept(config.get(value.path))) {
                    config.set(value.path, value.reset());
                    corrected = true;
                }
                // Only the builder's comment is written; Forge also adds a Range line for ranged
                // values.
                config.setComment(value.path, " " + value.comment);
            }
            if (corrected) config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) { this.comment = comment; return this; }
        /**
         * A dotted name stays one segment here; Forge splits it into nested sections.
         */
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String key, boolean defaultValue) { return add(new BooleanValue(), key, defaultValue, null, null); }
        public IntValue defineInRange(String key, int defaultValue, int min, int max) { return add(new IntValue(), key, defaultValue, min, max); }
        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) { return add(new DoubleValue(), key, defaultValue, min, max); }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> constructor) {
            T instance = constructor.apply(this);
            return Pair.of(instance, new ForgeConfigSpec(values));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, T defaultValue, T min, T max) {
            value.path = new ArrayList<>(path);
            value.path.add(key);
            value.comment = comment;
            comment = "";
            value.defaultValue = value.value = defaultValue;
            value.min = min;
            value.max = max;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        String comment;
        T defaultValue, min, max, value;

        public T get() { return value; }
        /**
         * Changes only the value in memory; Forge's set also writes it into the loaded config.
         */
        public void set(T value) { this.value = value; }

        T reset() { return value = defaultValue; }

        @SuppressWarnings("unchecked")
        boolean accept(Object raw) {
            if (!defaultValue.getClass().isInstance(raw)) return false;
            T candidate = (T) raw;
            if (min != null && (((Comparable<T>) min).compareTo(candidate) > 0 || ((Comparable<T>) max).compareTo(candidate) < 0)) return false;
            value = candidate;
            return true;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}
}
