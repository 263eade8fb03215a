/*
 * Registers the mod's two payloads under the ae2_storage_warnings channel at version 1. One
 * carries a client-to-server toggle of a single warning type. The other is a server-to-client sync
 * of the whole disabled set. The login handler pushes that sync so the client cache starts out
 * matching the server's stored preferences.
 */
package net.galtatec.ae2_storage_warnings.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetwork {

    private ModNetwork() {
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("ae2_storage_warnings").versioned("1");
        // Both handler lambdas delegate to the records' static handle methods, which defer their
        // work through enqueueWork.
        registrar.playToServer(
                SetWarningTypeEnabledPayload.TYPE,
                SetWarningTypeEnabledPayload.STREAM_CODEC,
                (payload, context) -> SetWarningTypeEnabledPayload.handle(payload, context)
        );
        // The sync is registered as play-to-client only, so the client cache can change only from
        // server data.
        registrar.playToClient(
                SyncWarningSettingsPayload.TYPE,
                SyncWarningSettingsPayload.STREAM_CODEC,
                (payload, context) -> SyncWarningSettingsPayload.handle(payload, context)
        );
    }

    public static void onPlayerLoggedIn(final PlayerEvent.PlayerLoggedInEvent event) {
        // A player who logs in gets the stored disabled set, so the client cache matches before
        // any change.
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, SyncWarningSettingsPayload.fromPlayer(player));
        }
    }
}
