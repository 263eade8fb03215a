// Stand-in for AE2's ME terminal part.
package appeng.parts.reporting;

import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.storage.ITerminalHost;
import appeng.me.Grid;

public class TerminalPart implements ITerminalHost, IActionHost {
    private final IGridNode node;

    public TerminalPart(Grid grid) { node = grid.addNode(this); }

    @Override
    public IGridNode getActionableNode() { return node; }
}
