/* Stand-in for Minecraft's ComponentContents, not the real one. */
package net.minecraft.network.chat;

@FunctionalInterface
public interface ComponentContents {
    String text();
}
