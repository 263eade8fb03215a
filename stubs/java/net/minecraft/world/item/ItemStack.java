// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Object item;

    public ItemStack(Object item) { this.item = item; }

    public Object getItem() { return item; }

    /**
     * Ignores count, unlike Minecraft.
     */
    public boolean isEmpty() { return item == null; }
}
