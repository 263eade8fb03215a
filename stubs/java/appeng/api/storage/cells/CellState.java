// Stand-in for AE2's cell states.
package appeng.api.storage.cells;

public enum CellState {
    ABSENT,
    EMPTY,
    NOT_EMPTY,
    TYPES_FULL,
    FULL
}
