// Stand-in for AE2's key type selection button of the terminal toolbar.
package appeng.client.gui.widgets;

import appeng.util.Icon;

public class KeyTypeSelectionButton extends IconButton {
    public KeyTypeSelectionButton(OnPress onPress) { super(onPress); }

    @Override
    protected Icon getIcon() { return Icon.TYPE_FILTER_ALL; }
}
