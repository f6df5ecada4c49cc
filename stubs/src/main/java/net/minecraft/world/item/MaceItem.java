/* Stand-in for Minecraft's MaceItem, not the real one. */
package net.minecraft.world.item;

public class MaceItem extends Item {
    public MaceItem(float attackDamage) {
        super(attackDamage);
    }
}
