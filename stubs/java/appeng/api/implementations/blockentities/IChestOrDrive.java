// Stand-in for AE2's drive or chest.
package appeng.api.implementations.blockentities;

import appeng.api.storage.cells.StorageCell;

public interface IChestOrDrive {
    int getCellCount();

    StorageCell getOriginalCellInventory(int slot);
}
