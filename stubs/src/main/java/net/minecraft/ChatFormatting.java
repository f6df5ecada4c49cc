/* Stand-in for Minecraft's ChatFormatting, not the real one: the colours the mod and the game use. */
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GREEN, RED
}
