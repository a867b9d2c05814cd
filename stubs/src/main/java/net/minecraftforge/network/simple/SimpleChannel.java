// Stand-in for Forge 40's SimpleChannel: sends messages through a buffer to their handlers.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class SimpleChannel {
	// What the client sent and the server is yet to handle; the player connected.
	public static final List<Runnable> TO_SERVER = new ArrayList<>();
	public static ServerPlayer player;
	private final Map<Integer, Message> messages = new HashMap<>();

	private record Message(Class<?> type, BiConsumer encoder, Function<FriendlyByteBuf, ?> decoder, BiConsumer handler) {
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		messages.put(index, new Message(type, encoder, decoder, handler));
	}

	// Queued until Main drains TO_SERVER, rather than sent over a connection.
	public <M> void sendToServer(M message) {
		FriendlyByteBuf buffer = encode(message);
		TO_SERVER.add(() -> receive(buffer, player));
	}

	// Delivers only to the single connected player, handling it at once rather than over a
	// connection.
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (target.player() == player)
			receive(encode(message), null);
	}

	private FriendlyByteBuf encode(Object message) {
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		messages.forEach((index, registered) -> {
			if (registered.type() == message.getClass()) {
				buffer.writeInt(index);
				registered.encoder().accept(message, buffer);
			}
		});
		return buffer;
	}

	private void receive(FriendlyByteBuf buffer, ServerPlayer sender) {
		Message registered = messages.get(buffer.readInt());
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		registered.handler().accept(registered.decoder().apply(buffer), (Supplier<NetworkEvent.Context>) () -> context);
	}
}
