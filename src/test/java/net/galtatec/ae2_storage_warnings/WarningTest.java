/*
 * Drives the warning flow through Example's client start. Full cells make a terminal open show the
 * warning screen first, and Ignore lets only that opening through. The config file sets the
 * threshold and turns on logging. CellCapacityScanner sums bytes per key type across cells and
 * empty slots, and some opens are never intercepted. Example.terminal puts a new terminal and grid
 * at one fixed position, so each open or scan sees only the cells passed to it.
 */
package net.galtatec.ae2_storage_warnings;

import static net.galtatec.ae2_storage_warnings.Example.cell;
import static net.galtatec.ae2_storage_warnings.Example.screen;
import static org.junit.jupiter.api.Assertions.*;

import appeng.api.stacks.AEKeyType;
import appeng.api.storage.ITerminalHost;
import appeng.api.storage.cells.*;
import appeng.client.gui.me.common.MEStorageScreen;
import appeng.me.cells.BasicCellInventory;
import appeng.menu.MenuOpener;
import appeng.menu.locator.*;
import appeng.menu.me.common.MEStorageMenu;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.galtatec.ae2_storage_warnings.capacity.*;
import net.galtatec.ae2_storage_warnings.client.StorageWarningScreen;
import net.galtatec.ae2_storage_warnings.menu.StorageWarningMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.GameLauncher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarningTest {
    @TempDir
    Path gameDir;

    @Test
    void warningScreenComesFirstAndIgnoreOpensTheTerminalOnce() throws Exception {
        Example.start(gameDir);
        // The open reports success even though the warning screen, not the terminal, comes up.
        assertTrue(Example.openTerminal(cell("items:990/1000:5/63"), cell("fluids:100/8000:1/5")));
        // Items have 10 of 1000 bytes free, which is 1%; fluids have 7900 of 8000 free, about 99%,
        // so only items warn.
        assertEquals(List.of("ME Storage Almost Full", "Items: only 1% space left", "Ignore"), GameLauncher.seen());
        Example.press("Ignore");
        assertInstanceOf(MEStorageScreen.class, screen());
        // Ignore covered only the earlier opening: the same full cell warns again.
        Example.openTerminal(cell("items:990/1000:5/63"));
        assertInstanceOf(StorageWarningScreen.class, screen());
        // An unregistered key type id shows as it is.
        StorageWarningMenu.open(GameLauncher.serverPlayer, List.of(new CapacityWarning(Identifier.parse("other:gas"),
                CapacityWarning.Kind.TYPES, 0)), MEStorageMenu.TYPE, Example.terminal());
        // Index 1 is the first warning line, after the title.
        assertEquals("other:gas: no room for new types", GameLauncher.seen().get(1));
    }

    @Test
    void configFileSetsTheThresholdAndLogging() throws Exception {
        // The config file is written before the start, so it is in place when the mod starts.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/ae2_storage_warnings-common.toml"),
                "thresholdPercent = 30\n[logging]\n\tenabled = true\n");
        // Stderr goes to a buffer only around start and open, and the finally puts it back even if
        // they throw, so the log can be searched afterwards.
        final PrintStream stderr = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Example.start(gameDir);
            Example.openTerminal(cell("items:700/1000:1/63"));
        } finally {
            System.setErr(stderr);
        }
        // 700 of 1000 bytes used leaves exactly 30%, which still warns, so a value equal to the
        // threshold counts.
        assertEquals("Items: only 30% space left", GameLauncher.seen().get(1));
        assertTrue(log.toString().contains("Capacity scan: cellsSeen=1"), log::toString);
    }

    @Test
    void scanSumsEachKeyTypeAndPrefersTypes() throws Exception {
        Example.start(gameDir);
        // TYPES_FULL (too few bytes for a new type) counts every type as used, and the types
        // warning replaces the bytes one.
        assertEquals(List.of(warning(AEKeyType.items(), CapacityWarning.Kind.TYPES, 0)), scan(cell("items:995/1000:3/63")));
        // 899 of 1000 bytes used over two cells and an empty slot: 10.1% rounds down to 10, which warns.
        assertEquals(List.of(warning(AEKeyType.items(), CapacityWarning.Kind.BYTES, 10)),
                scan(cell("items:450/500:1/63"), null, cell("items:449/500:1/63")));
        // 110 of 1000 bytes free is 11%: no warning, while 10% warned just above.
        assertEquals(List.of(), scan(cell("items:890/1000:1/63")));
        // Other cells count by bytes in their keyType's bucket, or items; no getTotalBytes or no capacity: skipped.
        assertEquals(Set.of(warning(AEKeyType.fluids(), CapacityWarning.Kind.BYTES, 5), warning(AEKeyType.items(), CapacityWarning.Kind.BYTES, 0)),
                Set.copyOf(scan(new OtherCell(AEKeyType.fluids(), 1000, 50), new OtherCell(null, 10, 0), new OtherCell(null, 0, 0), () -> CellState.FULL)));
        // A portable cell is its own terminal.
        GameLauncher.serverPlayer.getInventory().setItem(0, new ItemStack(new PortableCell(3, 63)));
        // The portable cell sits in slot 0, and InventoryItemLocator(0) points the scan at it; 10
        // of 1000 bytes free gives 1%.
        assertEquals(List.of(warning(AEKeyType.items(), CapacityWarning.Kind.BYTES, 1)),
                CellCapacityScanner.scan(GameLauncher.serverPlayer, new InventoryItemLocator(0)));
    }

    @Test
    void onlyTopLevelServerOpensOfTerminalsAreIntercepted() throws Exception {
        Example.start(gameDir);
        // Every open below uses this terminal, whose only cell has no bytes left.
        final BlockEntityLocator full = Example.terminal(cell("items:1000/1000:1/63"));
        // With the extra true argument the open is not intercepted, and the terminal screen comes
        // straight up despite the full cell.
        assertTrue(MenuOpener.open(MEStorageMenu.TYPE, GameLauncher.serverPlayer, full, true));
        assertInstanceOf(MEStorageScreen.class, screen());
        assertThrows(IllegalArgumentException.class, () -> MenuOpener.open(MEStorageMenu.TYPE, GameLauncher.clientPlayer, full));
        // A bare menu type with no factory, opened on the same full terminal, must give false
        // rather than a warning.
        final MenuType<?> priority = BuiltInRegistries.MENU.register(Identifier.parse("ae2:priority"), new MenuType<>(null));
        assertFalse(MenuOpener.open(priority, GameLauncher.serverPlayer, full));
        // Position 2 holds a plain object, not a terminal, so the open there must fail with false.
        GameLauncher.serverPlayer.level().setBlockEntity(2, new Object());
        assertFalse(MenuOpener.open(MEStorageMenu.TYPE, GameLauncher.serverPlayer, new BlockEntityLocator(2)));
        // The cell has 90% free: the terminal opens and the server's open menu is not the warning
        // menu.
        Example.openTerminal(cell("items:100/1000:1/63"));
        assertInstanceOf(MEStorageScreen.class, screen());
        assertFalse(GameLauncher.serverPlayer.containerMenu instanceof StorageWarningMenu);
    }

    /**
     * Each call places a new terminal with a new grid at the fixed position, so an earlier scan's
     * cells are gone.
     */
    private static List<CapacityWarning> scan(StorageCell... cells) {
        return CellCapacityScanner.scan(GameLauncher.serverPlayer, Example.terminal(cells));
    }

    private static CapacityWarning warning(AEKeyType keyType, CapacityWarning.Kind kind, int remainingPercent) {
        return new CapacityWarning(keyType.getId(), kind, remainingPercent);
    }

    /** Another mod's cell: bytes only, read by reflection. */
    public record OtherCell(AEKeyType keyType, long getTotalBytes, long getFreeBytes) implements StorageCell {
        /**
         * The record components are named like methods, so the accessors getTotalBytes() and
         * getFreeBytes() are what reflection finds. A null keyType puts the cell in the items
         * bucket, as the scan test shows.
         */
        @Override
        public CellState getStatus() { return CellState.NOT_EMPTY; }
    }

    /** A portable item cell: the item that hosts the terminal is the cell. */
    static class PortableCell extends BasicCellInventory implements ITerminalHost {
        /**
         * 990 of 1000 bytes used leaves 1% space; the caller picks the used types, 3 in the scan
         * test and 1 in WarningTypesTest.
         */
        PortableCell(long usedTypes, long totalTypes) {
            super(AEKeyType.items(), 990, 1000, usedTypes, totalTypes);
        }
    }
}
