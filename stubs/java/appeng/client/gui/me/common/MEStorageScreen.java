// Stand-in for AE2's ME terminal screen.
package appeng.client.gui.me.common;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.*;
import appeng.menu.me.common.MEStorageMenu;
import appeng.util.Icon;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MEStorageScreen<C extends MEStorageMenu> extends AEBaseScreen<C> {
    public MEStorageScreen(C menu, Inventory playerInventory, Component title, ScreenStyle style) {
        super(menu, playerInventory, title, style);
        // These toolbar buttons do nothing when pressed, unlike AE2's, which change terminal
        // settings.
        addToLeftToolbar(toolbarButton(Icon.VIEW_MODE_STORED));
        if (menu.canConfigureTypeFilter()) addToLeftToolbar(new KeyTypeSelectionButton(button -> {}));
        addToLeftToolbar(toolbarButton(Icon.COG));
    }

    private static IconButton toolbarButton(Icon icon) {
        return new IconButton(button -> {}) {
            @Override
            protected Icon getIcon() { return icon; }
        };
    }

    @Override
    public void drawFG(GuiGraphicsExtractor graphics, int offsetX, int offsetY, int mouseX, int mouseY) {
        graphics.text(font, title, 8, 6, 0xFF404040, false);
    }
}
