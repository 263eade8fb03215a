// Stand-in for AE2's locator codec.
package appeng.menu.locator;

import net.minecraft.network.FriendlyByteBuf;

public final class MenuLocators {
    public static void writeToPacket(FriendlyByteBuf buf, MenuHostLocator locator) {
        buf.writeBoolean(locator instanceof InventoryItemLocator);
        // Handles two locator kinds only, unlike AE2.
        buf.writeVarInt(locator instanceof InventoryItemLocator item ? item.slot() : ((BlockEntityLocator) locator).pos());
    }

    public static MenuHostLocator readFromPacket(FriendlyByteBuf buf) {
        return buf.readBoolean() ? new InventoryItemLocator(buf.readVarInt()) : new BlockEntityLocator(buf.readVarInt());
    }
}
