// Stand-in for AE2's mod class.
package appeng.core;

import appeng.client.gui.me.common.MEStorageScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.menu.me.common.MEStorageMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod("ae2")
public class AppEng {
    public AppEng(IEventBus modEventBus, ModContainer container) {
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            // Uses a fixed style size; AE2 loads each screen's style from JSON files.
            modEventBus.addListener(RegisterMenuScreensEvent.class, event -> event.register(MEStorageMenu.TYPE,
                    (menu, inventory, title) ->
                            new MEStorageScreen<>(menu, inventory, title, new ScreenStyle(195, 200))));
        }
    }
}
