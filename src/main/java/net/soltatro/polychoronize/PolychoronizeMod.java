/*
 * Sets up the mod's one network channel and registers its five message types, each with an
 * encoder, a decoder and a handler. Both sides must register the same class under the same index 0
 * to 4, because the index travels with each message and picks the decoder on arrival.
 */
package net.soltatro.polychoronize;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.soltatro.polychoronize.network.AnaMessage;
import net.soltatro.polychoronize.network.KataMessage;
import net.soltatro.polychoronize.network.PeekAnaMessage;
import net.soltatro.polychoronize.network.PeekKataMessage;
import net.soltatro.polychoronize.network.PolychoronizeModVariables.PlayerVariablesSyncMessage;

@Mod("polychoronize")
public class PolychoronizeMod {
	public static final String MODID = "polychoronize";
	/**
	 * The version supplier and both acceptance tests share the literal "1", so changing one
	 * without the others makes client and server refuse each other.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> "1", "1"::equals, "1"::equals);

	public PolychoronizeMod() {
		PACKET_HANDLER.registerMessage(0, AnaMessage.class, AnaMessage::buffer, AnaMessage::new, AnaMessage::handler);
		PACKET_HANDLER.registerMessage(1, KataMessage.class, KataMessage::buffer, KataMessage::new, KataMessage::handler);
		PACKET_HANDLER.registerMessage(2, PeekAnaMessage.class, PeekAnaMessage::buffer, PeekAnaMessage::new, PeekAnaMessage::handler);
		PACKET_HANDLER.registerMessage(3, PeekKataMessage.class, PeekKataMessage::buffer, PeekKataMessage::new, PeekKataMessage::handler);
		PACKET_HANDLER.registerMessage(4, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}
}
