/*
 * Follows one player through the per-type warning settings. The settings button sits in the
 * terminal toolbar right after the key type button, or last when that button is missing. Its
 * sub-screen lists key types sorted by id, and each box press sends its new state to the server.
 * The server stores the disabled ids and syncs the whole set back to the client cache, again at
 * login. A full cell of a disabled type then no longer warns.
 */
package net.galtatec.ae2_storage_warnings;

import static net.galtatec.ae2_storage_warnings.Example.cell;
import static net.galtatec.ae2_storage_warnings.Example.screen;
import static org.junit.jupiter.api.Assertions.*;

import appeng.client.gui.me.common.MEStorageScreen;
import appeng.client.gui.widgets.KeyTypeSelectionButton;
import appeng.menu.MenuOpener;
import appeng.menu.locator.InventoryItemLocator;
import appeng.menu.me.common.MEStorageMenu;
import java.nio.file.Path;
import java.util.*;
import net.galtatec.ae2_storage_warnings.client.*;
import net.galtatec.ae2_storage_warnings.network.SyncWarningSettingsPayload;
import net.galtatec.ae2_storage_warnings.settings.PlayerWarningPreferences;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.GameLauncher;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarningTypesTest {
    @TempDir
    Path gameDir;

    @Test
    void playerTurnsFluidWarningsOffInTheTerminal() throws Exception {
        Example.start(gameDir);
        Example.openTerminal(cell("items:100/1000:1/63"));
        final List<AbstractWidget> widgets = screen().children();
        // The settings button must come right after AE2's key type button in the screen's widget
        // list.
        final int keyTypeButton = widgets.indexOf(widgets.stream().filter(KeyTypeSelectionButton.class::isInstance).findFirst().orElseThrow());
        assertInstanceOf(WarningTypeSettingsButton.class, widgets.get(keyTypeButton + 1));
        Example.press("Storage warnings");
        assertInstanceOf(WarningTypeConfigScreen.class, screen());
        // The rows are sorted by id, and ae2:f sorts before ae2:i, so Fluids comes first; both
        // start checked because nothing is disabled yet.
        assertEquals(List.of("Warn When Nearly Full", "[x] Fluids", "[x] Items", "Back"), GameLauncher.seen());
        // Two presses turn fluids off and on again; each press sends the box's new state, so the
        // server ends with an empty disabled set.
        Example.press("Fluids");
        Example.press("Fluids");
        assertEquals(Set.of(), PlayerWarningPreferences.getDisabledIds(GameLauncher.serverPlayer));
        // A third press disables fluids; the server stores ae2:f, and its sync puts the same set
        // in the client cache.
        Example.press("Fluids");
        assertEquals(Set.of("ae2:f"), PlayerWarningPreferences.getDisabledIds(GameLauncher.serverPlayer));
        assertEquals(Set.of("ae2:f"), PlayerWarningPreferences.getDisabledIds(GameLauncher.clientPlayer));
        Example.press("Back");
        assertInstanceOf(MEStorageScreen.class, screen());
        Example.openTerminal(cell("items:1000/1000:1/63"), cell("fluids:8000/8000:1/5"));
        // With fluids off, a full fluid cell beside a full item cell warns only about items, with
        // 0 of 1000 bytes free, which is 0%.
        assertEquals(List.of("ME Storage Almost Full", "Items: only 0% space left", "Ignore"), GameLauncher.seen());
        // A full fluid cell alone gives nothing to warn about, so the terminal opens directly.
        Example.openTerminal(cell("fluids:8000/8000:1/5"));
        assertInstanceOf(MEStorageScreen.class, screen());
    }

    @Test
    void loginSendsTheStoredChoice() throws Exception {
        Example.start(gameDir);
        // A terminal with no cells gives no warning, just the terminal and its settings button.
        Example.openTerminal();
        Example.press("Storage warnings");
        Example.press("Fluids");
        // A new client knows nothing until the server tells it.
        PlayerWarningPreferences.replaceClientCache(Set.of());
        // The login makes the server send the stored set again, so fluids come back disabled and
        // the box shows unchecked.
        GameLauncher.login("Dev");
        Example.openTerminal();
        Example.press("Storage warnings");
        assertEquals("[ ] Fluids", GameLauncher.seen().get(1));
    }

    @Test
    void buttonIsAppendedWhenTheTerminalHasNoKeyTypeButton() throws Exception {
        Example.start(gameDir);
        for (Player player : List.of(GameLauncher.serverPlayer, GameLauncher.clientPlayer)) {
            player.getInventory().setItem(0, new ItemStack(new WarningTest.PortableCell(1, 63)));
        }
        // The extra true argument skips interception, so the 1% free cell shows the terminal and
        // not a warning.
        MenuOpener.open(MEStorageMenu.TYPE, GameLauncher.serverPlayer, new InventoryItemLocator(0), true);
        final List<AbstractWidget> widgets = screen().children();
        assertTrue(widgets.stream().noneMatch(KeyTypeSelectionButton.class::isInstance));
        // This terminal has no key type button, so the settings button goes at the end of the
        // widget list.
        assertInstanceOf(WarningTypeSettingsButton.class, widgets.get(widgets.size() - 1));
    }

    @Test
    void syncReplacesTheClientCache() throws Exception {
        Example.start(gameDir);
        PacketDistributor.sendToPlayer(GameLauncher.serverPlayer, new SyncWarningSettingsPayload(Set.of("ae2:i")));
        PacketDistributor.sendToPlayer(GameLauncher.serverPlayer, new SyncWarningSettingsPayload(Set.of("ae2:f")));
        // The second sync replaces the first set rather than adding to it.
        assertEquals(Set.of("ae2:f"), PlayerWarningPreferences.getDisabledIds(GameLauncher.clientPlayer));
    }
}
