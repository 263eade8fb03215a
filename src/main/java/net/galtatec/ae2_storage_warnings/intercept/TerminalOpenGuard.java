/*
 * Decides which AE2 menu openings get the storage warning step, and keeps a one-time pass per
 * player. shouldIntercept filters by terminal host and menu id, while armSkip and consumeSkip
 * share a concurrent set of player UUIDs.
 */
package net.galtatec.ae2_storage_warnings.intercept;

import appeng.api.storage.ITerminalHost;
import appeng.menu.locator.MenuHostLocator;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public final class TerminalOpenGuard {

    private static final Set<UUID> SKIP_ONCE = ConcurrentHashMap.newKeySet();

    private TerminalOpenGuard() {}

    public static boolean shouldIntercept(MenuType<?> type, Player player, MenuHostLocator locator) {

        // Only menus whose locator resolves to a terminal host are candidates.
        if (locator.locate(player, ITerminalHost.class) == null) {
            return false;
        }

        Identifier id = BuiltInRegistries.MENU.getKey(type);
        // An unregistered type has no path to test, so it is intercepted.
        if (id == null) {
            return true;
        }
        return !isUtilitySubmenu(id.getPath());
    }

    /**
     * Paths matched here are not intercepted; substring checks also catch variants, e.g. any path
     * containing "priority".
     */
    private static boolean isUtilitySubmenu(String path) {
        return path.contains("magnet")
                || path.equals("trash")
                || path.startsWith("trash_")
                || path.contains("priority")
                || path.contains("craft_amount")
                || path.contains("craft_confirm")
                || path.contains("crafting_status")
                || path.contains("crafting_cpu")
                || path.contains("set_stock")
                || path.contains("set_processing")
                || path.contains("network_tool")
                || path.contains("network_status")
                || path.contains("cell_workbench");
    }

    public static void armSkip(Player player) {
        SKIP_ONCE.add(player.getUUID());
    }

    /**
     * Returns true at most once per arm because removal clears the entry; arming twice before
     * consuming still gives a single pass.
     */
    public static boolean consumeSkip(Player player) {
        return SKIP_ONCE.remove(player.getUUID());
    }
}
