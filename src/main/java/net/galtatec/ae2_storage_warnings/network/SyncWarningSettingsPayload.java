/*
 * Carries the full set of disabled warning-type ids from server to client, where it overwrites the
 * client-side cache in PlayerWarningPreferences. It is sent on login and after each toggle, so the
 * client never merges changes itself.
 */
package net.galtatec.ae2_storage_warnings.network;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.galtatec.ae2_storage_warnings.settings.PlayerWarningPreferences;

public record SyncWarningSettingsPayload(Set<String> disabledTypeIds) implements CustomPacketPayload {

    public static final Type<SyncWarningSettingsPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("ae2_storage_warnings", "sync_warning_settings"));

    /**
     * The set goes over the wire as a list of UTF-8 strings. Decoding wraps the list in a HashSet,
     * so duplicates collapse and order is not kept.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncWarningSettingsPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
                    payload -> List.copyOf(payload.disabledTypeIds()),
                    list -> new SyncWarningSettingsPayload(new HashSet<>(list))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncWarningSettingsPayload payload, final IPayloadContext context) {
        // The cache is replaced, not merged, so ids re-enabled on the server disappear from the
        // client too.
        context.enqueueWork(() -> PlayerWarningPreferences.replaceClientCache(payload.disabledTypeIds()));
    }

    /**
     * On the server this copies the ids stored in the player's persistent data.
     */
    public static SyncWarningSettingsPayload fromPlayer(final Player player) {
        return new SyncWarningSettingsPayload(PlayerWarningPreferences.getDisabledIds(player));
    }
}
