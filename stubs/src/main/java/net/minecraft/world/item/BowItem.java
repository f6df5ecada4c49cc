/* Stand-in for Minecraft's BowItem, not the real one. */
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(float attackDamage) {
        super(attackDamage);
    }
}
