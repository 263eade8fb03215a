// Stand-in for AE2's base screen.
package appeng.client.gui;

import appeng.client.gui.style.ScreenStyle;
import appeng.client.gui.widgets.VerticalButtonBar;
import appeng.menu.AEBaseMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class AEBaseScreen<T extends AEBaseMenu> extends AbstractContainerScreen<T> {
    protected final ScreenStyle style;
    private final VerticalButtonBar verticalToolbar = new VerticalButtonBar();

    public AEBaseScreen(T menu, Inventory playerInventory, Component title, ScreenStyle style) {
        super(menu, playerInventory, title, style.width(), style.height());
        this.style = style;
    }

    protected final <B extends Button> B addToLeftToolbar(B button) {
        verticalToolbar.add(button);
        return button;
    }

    public final void switchToScreen(AEBaseScreen<?> screen) {
        minecraft.screen = null;
        minecraft.setScreen(screen);
    }

    @Override
    protected void init() {
        super.init();
        verticalToolbar.populateScreen(this::addRenderableWidget, leftPos, topPos);
    }

    @Override
    protected final void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        drawFG(graphics, leftPos, topPos, mouseX, mouseY);
    }

    public void drawFG(GuiGraphicsExtractor graphics, int offsetX, int offsetY, int mouseX, int mouseY) {}
}
