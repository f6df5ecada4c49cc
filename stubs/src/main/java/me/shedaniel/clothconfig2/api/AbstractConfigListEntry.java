/* Stand-in for Cloth Config's config entry, not the real one: a labelled value that a user sets as text. */
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T extends Comparable<T>> {
    private final Component fieldName;
    private final T defaultValue;
    private final T min;
    private final T max;
    private final Function<String, T> parser;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(Component fieldName, T value, T defaultValue, T min, T max, Function<String, T> parser, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.parser = parser;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    /** Takes text as a user types it. Text that does not parse, or a value outside min..max, is refused with a message. */
    public void setValue(String text) {
        T parsed;
        try {
            parsed = parser.apply(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(fieldName.getString() + ": not a number: " + text);
        }
        if ((min != null && parsed.compareTo(min) < 0) || (max != null && parsed.compareTo(max) > 0)) {
            throw new IllegalArgumentException(fieldName.getString() + ": " + text + " is outside " + min + ".." + max);
        }
        value = parsed;
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return fieldName.getString() + ": " + value + " (default " + defaultValue + (min != null ? ", " + min + ".." + max : "") + ")";
    }
}
