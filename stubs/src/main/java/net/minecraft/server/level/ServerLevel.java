/* Stand-in for Minecraft's ServerLevel, not the real one: the mod only passes it on. */
package net.minecraft.server.level;

public class ServerLevel {
}
