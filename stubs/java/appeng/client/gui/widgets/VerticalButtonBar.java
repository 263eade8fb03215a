// Stand-in for AE2's left toolbar.
package appeng.client.gui.widgets;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.*;

public class VerticalButtonBar {
    private final List<Button> buttons = new ArrayList<>();

    public void add(Button button) { buttons.add(button); }

    public void populateScreen(Consumer<AbstractWidget> addWidget, int panelLeft, int panelTop) {
        int y = panelTop;
        for (Button button : buttons) {
            button.setPosition(panelLeft - 20, y);
            addWidget.accept(button);
            y += 22;
        }
    }
}
