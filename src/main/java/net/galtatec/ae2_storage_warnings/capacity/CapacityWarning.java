/*
 * One capacity warning: the AE key type it concerns, whether the type slots or the bytes ran low,
 * and the floored percentage still free, with helpers to show the key type's name and to move the
 * record through a network buffer.
 */
package net.galtatec.ae2_storage_warnings.capacity;

import appeng.api.stacks.AEKeyTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record CapacityWarning(Identifier keyTypeId, Kind kind, int remainingPercent) {
    public enum Kind {
        TYPES,
        BYTES
    }

    public Component keyTypeName() {
        // An id the key type registry rejects falls back to its raw identifier text instead of
        // failing the display.
        try {
            return AEKeyTypes.get(keyTypeId).getDescription();
        } catch (IllegalArgumentException ignored) {
            return Component.literal(keyTypeId.toString());
        }
    }

    /**
     * Field order here must match read; kind is written as its enum ordinal, so reordering the
     * Kind constants changes what read decodes.
     */
    public void write(FriendlyByteBuf buf) {
        buf.writeIdentifier(keyTypeId);
        buf.writeEnum(kind);
        buf.writeVarInt(remainingPercent);
    }

    public static CapacityWarning read(FriendlyByteBuf buf) {
        return new CapacityWarning(
                buf.readIdentifier(),
                buf.readEnum(Kind.class),
                buf.readVarInt());
    }
}
