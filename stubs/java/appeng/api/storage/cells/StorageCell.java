// Stand-in for AE2's storage cell.
package appeng.api.storage.cells;

public interface StorageCell {
    CellState getStatus();
}
