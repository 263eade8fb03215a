package net.galtatec.ae2_storage_warnings.client;

import appeng.client.gui.widgets.IconButton;
import appeng.util.Icon;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Terminal toolbar button that opens the per-player warning type settings. Its message is the
 * tooltip AE2 shows.
 */
public class WarningTypeSettingsButton extends IconButton {

    public WarningTypeSettingsButton(Button.OnPress onPress) {
        super(onPress);
        setMessage(Component.translatable("gui.ae2_storage_warnings.warning_types.button"));
    }

    @Override
    protected Icon getIcon() {
        return Icon.FULLNESS_FULL;
    }
}
