/* Stand-in for Minecraft's ResourceKey, not the real one: the id of one registry entry. */
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
