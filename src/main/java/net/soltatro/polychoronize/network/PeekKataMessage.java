/*
 * Carries a peek-kata key event as two ints, type then pressedms, written and read in that order.
 * The handler runs on the server through enqueueWork, which moves the work from the network thread
 * onto the game thread that owns the level.
 */
package net.soltatro.polychoronize.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.soltatro.polychoronize.procedures.PeekKataOnKeyPressedProcedure;
import net.soltatro.polychoronize.procedures.PeekResetProcedure;

public record PeekKataMessage(int type, int pressedms) {

	public PeekKataMessage(FriendlyByteBuf buffer) {
		this(buffer.readInt(), buffer.readInt());
	}

	public static void buffer(PeekKataMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(PeekKataMessage message, Supplier<NetworkEvent.Context> context) {
		context.get().enqueueWork(() -> pressAction(context.get().getSender(), message.type, message.pressedms));
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// Type 0 passes the sender's level f_19853_ and position to the kata peek, type 1 runs the
		// reset shared with PeekAnaMessage, and other types do nothing.
		if (type == 0)
			PeekKataOnKeyPressedProcedure.execute(entity.f_19853_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
		else if (type == 1)
			PeekResetProcedure.execute(entity.f_19853_, entity);
	}
}
