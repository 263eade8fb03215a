/*
 * Adds a warning-settings button to each AE2 ME storage screen once its constructor returns.
 * Clicking the button switches to a WarningTypeConfigScreen built around the current screen. The
 * button goes straight into the vertical toolbar's own button list, reached through both
 * accessors, so it can sit right after the key type selection button instead of at the end.
 */
package net.galtatec.ae2_storage_warnings.mixin.client;

import appeng.client.gui.me.common.MEStorageScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.KeyTypeSelectionButton;
import appeng.client.gui.widgets.VerticalButtonBar;
import appeng.menu.me.common.MEStorageMenu;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.galtatec.ae2_storage_warnings.client.WarningTypeConfigScreen;
import net.galtatec.ae2_storage_warnings.client.WarningTypeSettingsButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MEStorageScreen.class)
public abstract class MEStorageScreenMixin {

    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void ae2sn$addWarningSettingsButton(
            MEStorageMenu menu,
            Inventory playerInventory,
            Component title,
            ScreenStyle style,
            CallbackInfo ci
    ) {
        // The cast goes through Object because at compile time the mixin class is not an
        // MEStorageScreen, while at runtime this is the screen.
        MEStorageScreen<?> self = (MEStorageScreen<?>) (Object) this;
        WarningTypeSettingsButton button = new WarningTypeSettingsButton(
                btn -> self.switchToScreen(new WarningTypeConfigScreen<>(self)));
        VerticalButtonBar toolbar = ((AEBaseScreenAccessor) self).ae2sn$getVerticalToolbar();
        List<Button> buttons = ((VerticalButtonBarAccessor) toolbar).ae2sn$getButtons();
        // Place the settings button right after the key type selection button, if present
        int insertAt = -1;
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i) instanceof KeyTypeSelectionButton) {
                insertAt = i + 1;
                break;
            }
        }

        // For example, with buttons [A, KeyTypeSelectionButton, C], insertAt is 2 and the list
        // becomes [A, KeyTypeSelectionButton, settings, C]. With no such button, insertAt stays -1
        // and the normal toolbar add is used.
        if (insertAt >= 0) {
            buttons.add(insertAt, button);
        } else {
            ((AEBaseScreenAccessor) self).ae2sn$addToLeftToolbar(button);
        }
    }
}
