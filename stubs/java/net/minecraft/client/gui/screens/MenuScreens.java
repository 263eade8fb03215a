// Stand-in for Minecraft's menu screens.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
                                                                                     ScreenConstructor<M, U> constructor) {
        // Replaces a prior registration; Minecraft throws on duplicates.
        SCREENS.put(type, constructor);
    }

    public static ScreenConstructor<?, ?> getConstructor(MenuType<?> type) { return SCREENS.get(type); }

    /** The client's side of opening a menu: builds the menu from the extra data, then its screen. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, int containerId, Component title,
                                                                RegistryFriendlyByteBuf extraData) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        // Built even with no screen registered; Minecraft then only logs a warning.
        T menu = type.create(containerId, player.getInventory(), extraData);
        player.containerMenu = menu;
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (constructor != null) minecraft.setScreen(constructor.create(menu, player.getInventory(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
