// Stand-in for AE2's block entity locator.
package appeng.menu.locator;

import net.minecraft.world.entity.player.Player;

/**
 * An int stands for AE2's block position.
 */
public record BlockEntityLocator(int pos) implements MenuHostLocator {
    @Override
    public <T> T locate(Player player, Class<T> hostInterface) {
        Object host = player.level().getBlockEntity(pos);
        return hostInterface.isInstance(host) ? hostInterface.cast(host) : null;
    }
}
