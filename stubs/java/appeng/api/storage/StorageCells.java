// Stand-in for AE2's cell handlers.
package appeng.api.storage;

import appeng.api.storage.cells.StorageCell;
import net.minecraft.world.item.ItemStack;

public final class StorageCells {
    public static StorageCell getCellInventory(ItemStack stack, Object saveProvider) {
        // Only an item that is itself a StorageCell counts, and saveProvider is ignored; AE2 asks
        // its registered cell handlers.
        return stack.getItem() instanceof StorageCell cell ? cell : null;
    }
}
