// Stand-in for AE2's ME terminal menu, registered as ae2.
package appeng.menu.me.common;

import appeng.api.storage.ITerminalHost;
import appeng.api.storage.cells.StorageCell;
import appeng.menu.*;
import appeng.menu.locator.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class MEStorageMenu extends AEBaseMenu {
    public static final MenuType<MEStorageMenu> TYPE = BuiltInRegistries.MENU.register(
            Identifier.fromNamespaceAndPath("ae2", "item_terminal"), IMenuTypeExtension.create(MEStorageMenu::fromNetwork));
    private final ITerminalHost host;

    static {
        MenuOpener.addOpener(TYPE, (player, locator, fromSubMenu) -> {
            ITerminalHost host = locator.locate(player, ITerminalHost.class);
            if (host == null) return false;
            player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new MEStorageMenu(TYPE, id, inventory, host),
                    Component.literal("Terminal")), buf -> {
                MenuLocators.writeToPacket(buf, locator);
                buf.writeBoolean(fromSubMenu);
            });
            return true;
        });
    }

    public MEStorageMenu(MenuType<?> menuType, int id, Inventory playerInventory, ITerminalHost host) {
        super(menuType, id, playerInventory);
        this.host = host;
    }

    private static MEStorageMenu fromNetwork(int id, Inventory inventory, RegistryFriendlyByteBuf buf) {
        MenuHostLocator locator = MenuLocators.readFromPacket(buf);
        // The sub-menu flag is read and dropped; AE2 stores it on the menu.
        buf.readBoolean();
        return new MEStorageMenu(TYPE, id, inventory, locator.locate(inventory.player, ITerminalHost.class));
    }

    public ITerminalHost getHost() { return host; }

    public boolean canConfigureTypeFilter() { return !(host instanceof StorageCell); }
}
