// Stand-in for AE2's base menu.
package appeng.menu;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public abstract class AEBaseMenu extends AbstractContainerMenu {
    private final Inventory playerInventory;

    protected AEBaseMenu(MenuType<?> menuType, int containerId, Inventory playerInventory) {
        super(menuType, containerId);
        this.playerInventory = playerInventory;
    }

    public Inventory getPlayerInventory() { return playerInventory; }

    public Player getPlayer() { return playerInventory.player; }

    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

    /**
     * Always true; AE2 rechecks the menu's host each tick.
     */
    @Override
    public boolean stillValid(Player player) { return true; }
}
