// Stand-in for NeoForge's client packet distributor.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.fml.loading.GameLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        // Delivers at once in-process, not over a connection.
        PayloadRegistrar.send(payload, true, GameLauncher.serverPlayer);
    }
}
