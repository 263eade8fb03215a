// Stand-in for AE2's drive (with one slot, its chest).
package appeng.blockentity.storage;

import appeng.api.implementations.blockentities.IChestOrDrive;
import appeng.api.storage.cells.StorageCell;

public class DriveBlockEntity implements IChestOrDrive {
    private final StorageCell[] cells;

    public DriveBlockEntity(StorageCell... cells) { this.cells = cells; }

    /**
     * Counts the given cells; an AE2 drive has ten.
     */
    @Override
    public int getCellCount() { return cells.length; }

    @Override
    public StorageCell getOriginalCellInventory(int slot) { return cells[slot]; }
}
