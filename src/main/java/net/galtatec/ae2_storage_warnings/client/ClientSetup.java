package net.galtatec.ae2_storage_warnings.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.galtatec.ae2_storage_warnings.menu.ModMenus;

/**
 * Client-only setup, run from the mod constructor on the physical client.
 */
public final class ClientSetup {

    private ClientSetup() {}

    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ClientSetup::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // The warning menu opens on the client through its network factory, which needs this screen.
        event.register(ModMenus.STORAGE_WARNING.get(), StorageWarningScreen::new);
    }
}
