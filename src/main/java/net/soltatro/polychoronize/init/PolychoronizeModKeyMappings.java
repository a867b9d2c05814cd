/*
 * Defines four client key mappings in the movement category and registers them during client setup
 * on the mod bus. A nested listener on the Forge bus then watches raw key input. While
 * Minecraft.m_91087_().f_91080_ is null, a matching key event does two things: it sends a message
 * to the server through PACKET_HANDLER, and it runs that message's pressAction locally with the
 * same arguments. Ana and kata act on press only. The two peek keys act on press and release, and
 * static fields keep the press time so the release can report how long the key was held.
 */
package net.soltatro.polychoronize.init;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.soltatro.polychoronize.PolychoronizeMod;
import net.soltatro.polychoronize.network.AnaMessage;
import net.soltatro.polychoronize.network.KataMessage;
import net.soltatro.polychoronize.network.PeekAnaMessage;
import net.soltatro.polychoronize.network.PeekKataMessage;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PolychoronizeModKeyMappings {

	public static final KeyMapping ANA = new KeyMapping("key.polychoronize.ana", GLFW.GLFW_KEY_Z, "key.categories.movement");
	public static final KeyMapping KATA = new KeyMapping("key.polychoronize.kata", GLFW.GLFW_KEY_V, "key.categories.movement");
	public static final KeyMapping PEEK_ANA = new KeyMapping("key.polychoronize.peek_ana", GLFW.GLFW_KEY_X, "key.categories.movement");
	public static final KeyMapping PEEK_KATA = new KeyMapping("key.polychoronize.peek_kata", GLFW.GLFW_KEY_C, "key.categories.movement");
	/**
	 * Millisecond wall-clock time of the latest peek ana press. It is 0 until the first press and
	 * is static, so one value serves the whole client.
	 */
	private static long PEEK_ANA_LASTPRESS = 0;
	/**
	 * Same as PEEK_ANA_LASTPRESS, for the peek kata key.
	 */
	private static long PEEK_KATA_LASTPRESS = 0;

	/**
	 * The mappings are registered with ClientRegistry once, in FMLClientSetupEvent; the removal
	 * warning for that API is suppressed.
	 */
	@SuppressWarnings("removal")
	@SubscribeEvent
	public static void registerKeyBindings(FMLClientSetupEvent event) {
		ClientRegistry.registerKeyBinding(ANA);
		ClientRegistry.registerKeyBinding(KATA);
		ClientRegistry.registerKeyBinding(PEEK_ANA);
		ClientRegistry.registerKeyBinding(PEEK_KATA);
	}

	/**
	 * No bus argument is given, so this nested class listens on the Forge event bus, where
	 * InputEvent.KeyInputEvent is posted, while the outer class listens on the mod bus.
	 */
	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {

		@SubscribeEvent
		public static void onKeyInput(InputEvent.KeyInputEvent event) {
			// Every branch below is skipped unless f_91080_ is null.
			if (Minecraft.m_91087_().f_91080_ == null) {
				// The event's raw key code is compared with each mapping's getKey() value in
				// separate if statements, so mappings bound to the same key would all fire on one
				// event.
				if (event.getKey() == PolychoronizeModKeyMappings.ANA.getKey().m_84873_()) {
					if (event.getAction() == GLFW.GLFW_PRESS) {
						// The same (0, 0) values go both to the server message and to the local
						// pressAction, so both sides run the same action.
						PolychoronizeMod.PACKET_HANDLER.sendToServer(new AnaMessage(0, 0));
						AnaMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
					}
				}
				if (event.getKey() == PolychoronizeModKeyMappings.KATA.getKey().m_84873_()) {
					if (event.getAction() == GLFW.GLFW_PRESS) {
						PolychoronizeMod.PACKET_HANDLER.sendToServer(new KataMessage(0, 0));
						KataMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
					}
				}
				if (event.getKey() == PolychoronizeModKeyMappings.PEEK_ANA.getKey().m_84873_()) {
					// GLFW_REPEAT events while the key is held match neither branch, so the stored
					// press time is not refreshed during a hold.
					if (event.getAction() == GLFW.GLFW_PRESS) {
						PolychoronizeMod.PACKET_HANDLER.sendToServer(new PeekAnaMessage(0, 0));
						PeekAnaMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
						PEEK_ANA_LASTPRESS = System.currentTimeMillis();
					} else if (event.getAction() == GLFW.GLFW_RELEASE) {
						// Held duration in ms: a press at 1000 and a release at 1250 give dt =
						// 250, which is sent with first argument 1 to mark the release.
						int dt = (int) (System.currentTimeMillis() - PEEK_ANA_LASTPRESS);
						PolychoronizeMod.PACKET_HANDLER.sendToServer(new PeekAnaMessage(1, dt));
						PeekAnaMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
					}
				}
				if (event.getKey() == PolychoronizeModKeyMappings.PEEK_KATA.getKey().m_84873_()) {
					if (event.getAction() == GLFW.GLFW_PRESS) {
						PolychoronizeMod.PACKET_HANDLER.sendToServer(new PeekKataMessage(0, 0));
						PeekKataMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
						PEEK_KATA_LASTPRESS = System.currentTimeMillis();
					} else if (event.getAction() == GLFW.GLFW_RELEASE) {
						// Same timing as for peek ana, measured from PEEK_KATA_LASTPRESS.
						int dt = (int) (System.currentTimeMillis() - PEEK_KATA_LASTPRESS);
						PolychoronizeMod.PACKET_HANDLER.sendToServer(new PeekKataMessage(1, dt));
						PeekKataMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
					}
				}
			}
		}
	}
}
