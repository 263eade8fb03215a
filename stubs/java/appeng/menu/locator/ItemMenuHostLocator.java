// Stand-in for AE2's item locator.
package appeng.menu.locator;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ItemMenuHostLocator extends MenuHostLocator {
    ItemStack locateItem(Player player);

    @Override
    default <T> T locate(Player player, Class<T> hostInterface) {
        Object item = locateItem(player).getItem();
        return hostInterface.isInstance(item) ? hostInterface.cast(item) : null;
    }
}
