// Stand-in for AE2's menu opener.
package appeng.menu;

import appeng.menu.locator.MenuHostLocator;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

public final class MenuOpener {
    private static final Map<MenuType<?>, Opener> OPENERS = new HashMap<>();

    public static void addOpener(MenuType<?> type, Opener opener) { OPENERS.put(type, opener); }

    public static boolean open(MenuType<?> type, Player player, MenuHostLocator locator) {
        return open(type, player, locator, false);
    }

    public static boolean open(MenuType<?> type, Player player, MenuHostLocator locator, boolean fromSubMenu) {
        if (!(player instanceof ServerPlayer serverPlayer)) throw new IllegalArgumentException("Menus must be opened on the server.");
        Opener opener = OPENERS.get(type);
        return opener != null && opener.open(serverPlayer, locator, fromSubMenu);
    }

    @FunctionalInterface
    public interface Opener {
        boolean open(ServerPlayer player, MenuHostLocator locator, boolean fromSubMenu);
    }
}
