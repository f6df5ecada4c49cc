/* Stand-in for Minecraft's CrossbowItem, not the real one. */
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(float attackDamage) {
        super(attackDamage);
    }
}
