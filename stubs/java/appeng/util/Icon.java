// Stand-in for AE2's icons (the ones the toolbars here use).
package appeng.util;

public enum Icon {
    VIEW_MODE_STORED,
    TYPE_FILTER_ALL,
    COG,
    FULLNESS_FULL
}
