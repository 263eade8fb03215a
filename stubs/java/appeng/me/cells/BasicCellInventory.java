// Stand-in for AE2's basic cell inventory.
package appeng.me.cells;

import appeng.api.stacks.AEKeyType;
import appeng.api.storage.cells.*;

public class BasicCellInventory implements StorageCell {
    /**
     * Fixed; AE2 asks the cell item for bytes per type.
     */
    private static final long BYTES_PER_TYPE = 8;
    private final AEKeyType keyType;
    private final long usedBytes;
    private final long totalBytes;
    private final long storedTypes;
    private final long totalTypes;

    /**
     * AE2 derives these counts from the cell item instead.
     */
    public BasicCellInventory(AEKeyType keyType, long usedBytes, long totalBytes, long storedTypes, long totalTypes) {
        this.keyType = keyType;
        this.usedBytes = usedBytes;
        this.totalBytes = totalBytes;
        this.storedTypes = storedTypes;
        this.totalTypes = totalTypes;
    }

    public long getUsedBytes() { return usedBytes; }

    public long getTotalBytes() { return totalBytes; }

    public long getStoredItemTypes() { return storedTypes; }

    public long getTotalItemTypes() { return totalTypes; }

    @Override
    public CellState getStatus() {
        long freeBytes = totalBytes - usedBytes;
        if (storedTypes == 0) return CellState.EMPTY;
        if (freeBytes >= BYTES_PER_TYPE && storedTypes < totalTypes) return CellState.NOT_EMPTY;
        return freeBytes > 0 ? CellState.TYPES_FULL : CellState.FULL;
    }
}
