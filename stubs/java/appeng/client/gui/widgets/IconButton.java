// Stand-in for AE2's icon button.
package appeng.client.gui.widgets;

import appeng.util.Icon;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class IconButton extends Button {
    public IconButton(OnPress onPress) { super(0, 0, 16, 16, Component.empty(), onPress); }

    protected abstract Icon getIcon();

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Writes the icon name as text; AE2 blits the icon sprite.
        graphics.text(null, Component.literal(("[" + getIcon() + "] " + getMessage().getString()).trim()), x, y, -1, false);
    }
}
