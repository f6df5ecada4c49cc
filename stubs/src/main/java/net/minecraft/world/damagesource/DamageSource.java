/* Stand-in for Minecraft's DamageSource, not the real one: the mod only passes it on. */
package net.minecraft.world.damagesource;

public class DamageSource {
}
