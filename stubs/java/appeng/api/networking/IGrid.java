// Stand-in for AE2's grid.
package appeng.api.networking;

public interface IGrid {
    Iterable<IGridNode> getNodes();

    int size();
}
