// Stand-in for NeoForge's packet distributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.GameLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Ignores the player argument: always delivers to the one client player.
        PayloadRegistrar.send(payload, false, GameLauncher.clientPlayer);
    }
}
