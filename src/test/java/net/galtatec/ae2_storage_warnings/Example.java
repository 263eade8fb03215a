package net.galtatec.ae2_storage_warnings;

import appeng.api.stacks.AEKeyType;
import appeng.api.storage.cells.StorageCell;
import appeng.blockentity.storage.DriveBlockEntity;
import appeng.core.AppEng;
import appeng.me.Grid;
import appeng.me.cells.BasicCellInventory;
import appeng.menu.MenuOpener;
import appeng.menu.locator.BlockEntityLocator;
import appeng.menu.me.common.MEStorageMenu;
import appeng.parts.reporting.TerminalPart;
import guideme.GuideME;

import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.GameLauncher;
import net.galtatec.ae2_storage_warnings.client.StorageWarningScreen;

/**
 * The host's part and no more: starts the stand-in game on the client with AE2, GuideME and the
 * mod, puts the cells from the command line in one drive on a grid with a terminal, has the player
 * open the terminal as AE2 does and prints what the player sees; when warned, the player presses
 * Ignore. A cell is items|fluids:usedBytes/totalBytes:usedTypes/totalTypes, "-" an empty slot.
 * Further steps may follow in a second argument.
 */
public final class Example {

    private static final int TERMINAL_POS = 1;

    public static void main(String[] args) throws Exception {
        start(Path.of("."));
        final StorageCell[] cells = Arrays.stream(args[0].trim().split("\\s+")).map(Example::cell).toArray(StorageCell[]::new);
        openTerminal(cells);
        printSeen();
        if (screen() instanceof StorageWarningScreen) {
            press("Ignore");
            printSeen();
        }
        // The player's next steps, comma separated: the text of a widget to press, "open" or "relog".
        for (String step : args.length > 1 && !args[1].isBlank() ? args[1].split(",") : new String[0]) {
            if (step.equals("relog")) {
                GameLauncher.login("Dev");
                continue;
            }
            if (step.equals("open")) {
                openTerminal(cells);
            } else {
                press(step);
            }
            printSeen();
        }
    }

    static void start(Path gameDir) throws ReflectiveOperationException {
        GameLauncher.start(Dist.CLIENT, gameDir, AppEng.class, GuideME.class, Ae2StorageWarnings.class);
    }

    static BasicCellInventory cell(String spec) {
        if (spec.equals("-")) {
            return null;
        }
        final String[] parts = spec.split("[:/]");
        return new BasicCellInventory(parts[0].equals("fluids") ? AEKeyType.fluids() : AEKeyType.items(),
                Long.parseLong(parts[1]), Long.parseLong(parts[2]), Long.parseLong(parts[3]), Long.parseLong(parts[4]));
    }

    /** A terminal on a grid with one drive that holds these cells. */
    static BlockEntityLocator terminal(StorageCell... cells) {
        final Grid grid = new Grid();
        grid.addNode(new DriveBlockEntity(cells));
        GameLauncher.serverPlayer.level().setBlockEntity(TERMINAL_POS, new TerminalPart(grid));
        return new BlockEntityLocator(TERMINAL_POS);
    }

    /** The player opens the terminal as AE2 does. */
    static boolean openTerminal(StorageCell... cells) {
        return MenuOpener.open(MEStorageMenu.TYPE, GameLauncher.serverPlayer, terminal(cells));
    }

    static Screen screen() {
        return Minecraft.getInstance().screen;
    }

    /** The player presses the widget showing this text. */
    static void press(String message) {
        screen().children().stream()
                .filter(widget -> widget.getMessage().getString().equals(message))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Nothing on screen shows " + message)).onPress();
    }

    private static void printSeen() {
        System.out.println("== " + screen().getClass().getSimpleName());
        GameLauncher.seen().forEach(line -> System.out.println("   " + line));
    }
}
