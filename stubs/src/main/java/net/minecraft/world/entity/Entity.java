/* Stand-in for Minecraft's Entity, not the real one: the mod only passes it on. */
package net.minecraft.world.entity;

public class Entity {
}
