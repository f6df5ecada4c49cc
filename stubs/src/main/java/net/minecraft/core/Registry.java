/* Stand-in for Minecraft's Registry, not the real one: values by id, each with its holder. */
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder<T>> byId = new HashMap<>();
    private final Map<T, Holder<T>> byValue = new IdentityHashMap<>();

    public static <T> T register(Registry<T> registry, ResourceLocation id, T value) {
        Holder<T> holder = new Holder<>(new ResourceKey<>(id), value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value).unwrapKey().orElseThrow().location();
    }

    public Holder<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    /** The holder registered under this id, or null. */
    public Holder<T> getHolder(ResourceLocation id) {
        return byId.get(id);
    }
}
