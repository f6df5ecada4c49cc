/* Stand-in for Minecraft's TooltipFlag, not the real one. */
package net.minecraft.world.item;

public interface TooltipFlag {
}
