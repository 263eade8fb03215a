// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level, GameProfile profile, CompoundTag persistentData) { super(level, profile, persistentData); }

    public OptionalInt openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.menuConstructor().createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        // Builds the client screen in place instead of sending an open-screen packet, and only
        // when running as a client.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            MenuScreens.create(containerMenu.getType(), containerCounter, provider.title(), extraData);
        }
        return OptionalInt.of(containerCounter);
    }
}
