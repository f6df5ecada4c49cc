/* Stand-in for Cloth Config's field builders, not the real ones: one builder serves toggles and number fields. */
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T extends Comparable<T>> {
    private final Component fieldName;
    private final T value;
    private final Function<String, T> parser;
    private T defaultValue;
    private T min;
    private T max;
    private Consumer<T> saveConsumer = v -> {};

    /**
     * Takes a text parser, which Cloth Config's builders do not; there each field kind has its own
     * builder.
     */
    public FieldBuilder(Component fieldName, T value, Function<String, T> parser) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(fieldName, value, defaultValue, min, max, parser, saveConsumer);
    }
}
