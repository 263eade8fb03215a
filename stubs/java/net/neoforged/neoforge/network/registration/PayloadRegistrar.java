// Stand-in for NeoForge's payload registrar and the loopback connection.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    private static final Map<Identifier, Channel<?>> TO_SERVER = new HashMap<>();
    private static final Map<Identifier, Channel<?>> TO_CLIENT = new HashMap<>();

    /**
     * The version is ignored here, whereas NeoForge returns a registrar using it.
     */
    public PayloadRegistrar versioned(String version) { return this; }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Channel<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Channel<>(codec, handler));
        return this;
    }

    public static void send(CustomPacketPayload payload, boolean toServer, Player receiver) {
        Channel<?> channel = (toServer ? TO_SERVER : TO_CLIENT).get(payload.type().id());
        if (channel == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        // Encodes and decodes in-process and runs the handler at once, instead of sending over a
        // connection.
        channel.deliver(payload, () -> receiver);
    }

    private record Channel<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(Object payload, IPayloadContext context) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), context);
        }
    }

    public interface IPayloadHandler<T> {
        void handle(T payload, IPayloadContext context);
    }
}
