// Stand-in for AE2's panel background.
package appeng.client.gui.style;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class BackgroundGenerator {
    public static void draw(int width, int height, GuiGraphicsExtractor graphics, int x, int y) {}
}
