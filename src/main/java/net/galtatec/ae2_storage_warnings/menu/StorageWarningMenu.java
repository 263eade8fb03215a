/*
 * Menu shown in place of a terminal when capacity warnings exist; it carries the warnings plus the
 * menu type and locator of the terminal being opened. open sends these to the client as extra data
 * in the order count, warnings, menu id, locator, and fromNetwork reads them back in that order.
 * When the ignore button is pressed, the server arms a one-time skip for the player and opens the
 * pending menu.
 */
package net.galtatec.ae2_storage_warnings.menu;

import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuHostLocator;
import appeng.menu.locator.MenuLocators;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.IContainerFactory;
import net.galtatec.ae2_storage_warnings.capacity.CapacityWarning;
import net.galtatec.ae2_storage_warnings.intercept.TerminalOpenGuard;

public class StorageWarningMenu extends AbstractContainerMenu {

    /**
     * Shared with the screen's click handler, and the only id this menu acts on.
     */
    public static final int BUTTON_IGNORE = 0;

    private final List<CapacityWarning> warnings;
    private final MenuType<?> pendingMenuType;
    private final MenuHostLocator pendingLocator;

    public StorageWarningMenu(int containerId,
                              Inventory playerInventory,
                              List<CapacityWarning> warnings,
                              MenuType<?> pendingMenuType,
                              MenuHostLocator pendingLocator) {
        super(ModMenus.STORAGE_WARNING.get(), containerId);
        // An immutable copy, so later changes to the caller's list do not reach the screen;
        // List.copyOf rejects null elements.
        this.warnings = List.copyOf(warnings);
        this.pendingMenuType = pendingMenuType;
        this.pendingLocator = pendingLocator;
    }

    public static StorageWarningMenu fromNetwork(int containerId,
                                                 Inventory inventory,
                                                 RegistryFriendlyByteBuf buf) {
        // Must mirror writeExtraData field for field; changing one side without the other breaks
        // decoding.
        int count = buf.readVarInt();
        List<CapacityWarning> warnings = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            warnings.add(CapacityWarning.read(buf));
        }
        Identifier menuId = buf.readIdentifier();
        MenuType<?> pendingType = BuiltInRegistries.MENU.getValue(menuId);
        MenuHostLocator locator = MenuLocators.readFromPacket(buf);
        return new StorageWarningMenu(containerId, inventory, warnings, pendingType, locator);
    }

    public static IContainerFactory<StorageWarningMenu> factory() {
        return StorageWarningMenu::fromNetwork;
    }

    public static void open(ServerPlayer player,
                            List<CapacityWarning> warnings,
                            MenuType<?> pendingMenuType,
                            MenuHostLocator pendingLocator) {
        // The provider lambda builds the server-side instance, while the extra-data writer sends
        // the same values for the client's fromNetwork.
        player.openMenu(new SimpleMenuProvider(
                        (id, inv, p) -> new StorageWarningMenu(id, inv, warnings, pendingMenuType, pendingLocator),
                        Component.translatable("gui.ae2_storage_warnings.warning.title")
                ),
                buf -> writeExtraData(buf, warnings, pendingMenuType, pendingLocator)
        );
    }

    private static void writeExtraData(RegistryFriendlyByteBuf buf,
                                       List<CapacityWarning> warnings,
                                       MenuType<?> pendingMenuType,
                                       MenuHostLocator pendingLocator) {
        buf.writeVarInt(warnings.size());
        for (CapacityWarning warning : warnings) {
            warning.write(buf);
        }
        // A type without a registry id cannot be named to the client, so the open fails with an
        // exception before the id is written.
        Identifier menuId = BuiltInRegistries.MENU.getKey(pendingMenuType);
        if (menuId == null) {
            throw new IllegalStateException("Pending menu type is not registered: " + pendingMenuType);
        }
        buf.writeIdentifier(menuId);
        MenuLocators.writeToPacket(buf, pendingLocator);
    }

    public List<CapacityWarning> getWarnings() {
        return warnings;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // On the client this returns false, so only the server runs the ignore path.
        if (id == BUTTON_IGNORE && !player.level().isClientSide()) {
            ignoreAndOpen(player);
            return true;
        }
        return false;
    }

    private void ignoreAndOpen(Player player) {
        // Armed before MenuOpener.open, so a consumeSkip check made while opening already sees the
        // pass.
        TerminalOpenGuard.armSkip(player);
        MenuOpener.open(pendingMenuType, player, pendingLocator);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
