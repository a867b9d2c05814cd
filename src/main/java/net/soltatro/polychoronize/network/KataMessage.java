/*
 * Carries a kata key event as two ints, type then pressedms, and acts on it for the player who
 * sent it; buffer and the buffer constructor must keep that order.
 */
package net.soltatro.polychoronize.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.soltatro.polychoronize.procedures.KataOnKeyPressedProcedure;

public record KataMessage(int type, int pressedms) {

	public KataMessage(FriendlyByteBuf buffer) {
		this(buffer.readInt(), buffer.readInt());
	}

	public static void buffer(KataMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(KataMessage message, Supplier<NetworkEvent.Context> context) {
		context.get().enqueueWork(() -> pressAction(context.get().getSender(), message.type, message.pressedms));
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// Only type 0 acts, teleporting the sender to its x − 2048 at the same y and z; any other
		// type does nothing.
		if (type == 0)
			KataOnKeyPressedProcedure.execute(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}
}
