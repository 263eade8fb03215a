package net.galtatec.ae2_storage_warnings.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.galtatec.ae2_storage_warnings.settings.PlayerWarningPreferences;

public record SetWarningTypeEnabledPayload(
        Identifier keyTypeId,
        boolean enabled
) implements CustomPacketPayload {

    public static final Type<SetWarningTypeEnabledPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("ae2_storage_warnings", "set_warning_type"));

    /**
     * The id is encoded first and the boolean second; decoding hands them to the canonical
     * constructor in that same order.
     */
    public static final StreamCodec<FriendlyByteBuf, SetWarningTypeEnabledPayload> STREAM_CODEC =
            StreamCodec.composite(
                    Identifier.STREAM_CODEC,
                    SetWarningTypeEnabledPayload::keyTypeId,
                    ByteBufCodecs.BOOL,
                    SetWarningTypeEnabledPayload::enabled,
                    SetWarningTypeEnabledPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Sent from the client with one key type id and a flag saying whether that id should be on. On
     * receipt the server edits that player's stored disabled set. It then replies with a full
     * SyncWarningSettingsPayload, so the client's cache is replaced with the server's state rather
     * than updated by itself.
     */
    public static void handle(final SetWarningTypeEnabledPayload payload, final IPayloadContext context) {
        // The handler reads and writes player persistent data, so the work is queued via
        // enqueueWork instead of running inline.
        context.enqueueWork(() -> {
            final Player player = context.player();
            // Only server players keep stored preferences; any other player is ignored.
            if (!(player instanceof ServerPlayer serverPlayer)) {
                return;
            }

            PlayerWarningPreferences.setWarningEnabled(serverPlayer, payload.keyTypeId(), payload.enabled());
            // The whole set is sent. For example, if x:a was disabled and x:b is now switched off,
            // the client receives {x:a, x:b}.
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new SyncWarningSettingsPayload(PlayerWarningPreferences.getDisabledIds(serverPlayer))
            );
        });
    }
}
