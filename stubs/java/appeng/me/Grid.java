// Stand-in for AE2's grid.
package appeng.me;

import appeng.api.networking.*;
import java.util.*;

public class Grid implements IGrid {
    private final List<IGridNode> nodes = new ArrayList<>();

    /**
     * AE2 grids instead form from connected nodes.
     */
    public IGridNode addNode(Object owner) {
        IGridNode node = new Node(owner, this);
        nodes.add(node);
        return node;
    }

    @Override
    public Iterable<IGridNode> getNodes() { return nodes; }

    @Override
    public int size() { return nodes.size(); }

    private record Node(Object getOwner, IGrid getGrid) implements IGridNode {}
}
