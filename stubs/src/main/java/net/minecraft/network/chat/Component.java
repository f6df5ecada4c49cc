/* Stand-in for Minecraft's Component, not the real one: text from a literal or a translation key, with siblings. */
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    /** The text as shown: the contents, then each sibling's text. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(new TranslatableContents(key));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
