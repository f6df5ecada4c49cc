/* Stand-in for Minecraft's Holder, not the real one: a registered value with its key and the tags bound to it. */
package net.minecraft.core;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;
    private final Set<TagKey<T>> tags = new HashSet<>();

    public Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public T value() {
        return value;
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(key);
    }

    public boolean is(ResourceKey<T> key) {
        return this.key.equals(key);
    }

    public boolean is(TagKey<T> tag) {
        return tags.contains(tag);
    }

    /** Adds this entry to a tag, as the game's tag loading does. */
    public void bind(TagKey<T> tag) {
        tags.add(tag);
    }
}
