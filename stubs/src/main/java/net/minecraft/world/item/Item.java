/* Stand-in for Minecraft's Item, not the real one: an item knows the main-hand attack damage its tooltip shows. */
package net.minecraft.world.item;

public class Item {
    private final float attackDamage;

    /** attackDamage: 0 for an item without an attack damage line. */
    public Item(float attackDamage) {
        this.attackDamage = attackDamage;
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    public interface TooltipContext {
    }
}
