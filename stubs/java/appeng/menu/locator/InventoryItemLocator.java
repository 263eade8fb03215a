// Stand-in for AE2's inventory item locator.
package appeng.menu.locator;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record InventoryItemLocator(int slot) implements ItemMenuHostLocator {
    @Override
    public ItemStack locateItem(Player player) { return player.getInventory().getItem(slot); }
}
