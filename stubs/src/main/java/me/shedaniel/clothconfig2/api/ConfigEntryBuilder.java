/* Stand-in for Cloth Config's ConfigEntryBuilder, not the real one: the toggle and number fields the mod starts. */
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    /**
     * Toggles here parse typed true/false, while Cloth Config's toggles are buttons with their own
     * builder.
     */
    public FieldBuilder<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value, text -> {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(fieldName.getString() + ": not true or false: " + text);
            return text.equals("true");
        });
    }

    public FieldBuilder<Integer> startIntField(Component fieldName, int value) {
        return new FieldBuilder<>(fieldName, value, Integer::parseInt);
    }

    public FieldBuilder<Float> startFloatField(Component fieldName, float value) {
        return new FieldBuilder<>(fieldName, value, Float::parseFloat);
    }
}
