// Stand-in for Minecraft's player inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    /**
     * Slots are unbounded here, unlike Minecraft's fixed-size inventory.
     */
    private final Map<Integer, ItemStack> items = new HashMap<>();

    public Inventory(Player player) { this.player = player; }

    public ItemStack getItem(int slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItem(int slot, ItemStack stack) { items.put(slot, stack); }
}
