// Stand-in for AE2's checkbox.
package appeng.client.gui.widgets;

import appeng.client.gui.style.ScreenStyle;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class AECheckbox extends AbstractWidget {
    public static final int SIZE = 14;
    private boolean selected;
    private Runnable changeListener = () -> {};

    public AECheckbox(int x, int y, int width, int height, ScreenStyle style, Component message) {
        super(x, y, width, height, message);
    }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public void setChangeListener(Runnable changeListener) { this.changeListener = changeListener; }

    @Override
    public void onPress() {
        selected = !selected;
        changeListener.run();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Writes an [x] or [ ] marker before the label as plain text, where AE2 draws a checkbox
        // sprite.
        graphics.text(null, Component.literal((selected ? "[x] " : "[ ] ") + getMessage().getString()), x, y, -1, false);
    }
}
