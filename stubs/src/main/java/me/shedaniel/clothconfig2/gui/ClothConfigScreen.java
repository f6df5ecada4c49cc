/* Stand-in for Cloth Config's screen, not the real one: categories and entries in order; Save runs every save consumer, then the saving runnable. */
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

public class ClothConfigScreen extends Screen {
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** The entry whose label has this translation key, or whose key ends in "." and this name. */
    public AbstractConfigListEntry<?> getEntry(String name) {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                String key = ((TranslatableContents) entry.getFieldName().getContents()).getKey();
                if (key.equals(name) || key.endsWith("." + name)) return entry;
            }
        }
        throw new IllegalArgumentException("No entry named " + name);
    }

    public void save() {
        for (ConfigCategory category : categories) category.getEntries().forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title.getString()).append('\n');
        for (ConfigCategory category : categories) {
            text.append("[").append(category.getCategoryKey().getString()).append("]\n");
            category.getEntries().forEach(entry -> text.append("  ").append(entry).append('\n'));
        }
        return text.toString();
    }
}
