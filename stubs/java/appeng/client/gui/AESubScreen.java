// Stand-in for AE2's sub-screen.
package appeng.client.gui;

import appeng.client.gui.style.StyleManager;
import appeng.menu.AEBaseMenu;

public class AESubScreen<C extends AEBaseMenu, P extends AEBaseScreen<C>> extends AEBaseScreen<C> {
    private final P parent;

    public AESubScreen(P parent, String stylePath) {
        super(parent.getMenu(), parent.getMenu().getPlayerInventory(), parent.getTitle(), StyleManager.loadStyleDoc(stylePath));
        this.parent = parent;
    }

    public P getParent() { return parent; }

    protected final void returnToParent() { switchToScreen(parent); }
}
