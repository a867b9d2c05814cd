// Stand-in for the start of Minecraft 1.18.2 with Forge 40: loads the mod, runs a client and a server, reads commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public class Main {
	private static final Map<Bus, List<Method>> BUSES = Map.of(Bus.FORGE, new ArrayList<>(), Bus.MOD, new ArrayList<>());

	public static void main(String[] args) throws Exception {
		Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				// Every subscriber is registered whatever its Dist list, unlike Forge, which skips
				// subscribers not meant for the running side.
				for (Method method : subscriber == null ? new Method[0] : type.getMethods())
					if (method.isAnnotationPresent(SubscribeEvent.class))
						BUSES.get(subscriber.bus()).add(method);
				if (type.isAnnotationPresent(Mod.class))
					type.getConstructor().newInstance();
			}
		}
		post(Bus.MOD, new FMLClientSetupEvent());

		Minecraft minecraft = Minecraft.m_91087_();
		Level clientLevel = new Level(true, null);
		minecraft.f_91074_ = attach(new Player(clientLevel));
		// Block writes on this server level go straight into the client level, where the game
		// would send them over the network.
		ServerPlayer player = attach(new ServerPlayer(new Level(false, clientLevel), minecraft.f_91074_));
		SimpleChannel.player = player;
		List<Player> players = List.of(player, minecraft.f_91074_);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Players tick only on the tick command, unlike the game, which ticks twenty times a
		// second; client messages run after each command.
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "block" -> player.f_19853_.m_7731_(pos(words), new Block(words[4]).m_49966_(), 3);
				case "pos" -> {
					for (Player each : players)
						each.m_6034_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				}
				case "press", "release" -> post(Bus.FORGE, new InputEvent.KeyInputEvent(Character.toUpperCase(words[1].charAt(0)), words[0].equals("press") ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE));
				case "screen" -> minecraft.f_91080_ = minecraft.f_91080_ == null ? new Screen() : null;
				case "tick" -> {
					for (Player each : players)
						for (TickEvent.Phase phase : TickEvent.Phase.values())
							post(Bus.FORGE, new TickEvent.PlayerTickEvent(phase, each));
				}
				case "show" -> {
					BlockPos at = pos(words);
					System.out.println(String.join(" ", words[1], words[2], words[3]) + " server=" + player.f_19853_.m_8055_(at).name() + " client=" + clientLevel.m_8055_(at).name());
				}
				case "where" -> System.out.println("server=" + where(player) + " client=" + where(minecraft.f_91074_));
				case "keys" -> ClientRegistry.KEY_MAPPINGS.forEach(key -> System.out.println(key.name() + " " + key.code()));
				default -> System.out.println("unknown command: " + line);
				}
			} catch (NumberFormatException | IndexOutOfBoundsException e) {
				System.out.println("bad arguments: " + line);
			}
			// The server runs and handles what the client has sent.
			while (!SimpleChannel.TO_SERVER.isEmpty())
				SimpleChannel.TO_SERVER.remove(0).run();
		}
	}

	private static BlockPos pos(String[] words) {
		return new BlockPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
	}

	private static String where(Entity entity) {
		return entity.m_20185_() + " " + entity.m_20186_() + " " + entity.m_20189_();
	}

	private static <T extends Entity> T attach(T entity) throws ReflectiveOperationException {
		post(Bus.FORGE, new AttachCapabilitiesEvent<Entity>(entity, entity.providers));
		return entity;
	}

	private static void post(Bus bus, Event event) throws ReflectiveOperationException {
		for (Method listener : BUSES.get(bus))
			if (listener.getParameterTypes()[0].isInstance(event))
				listener.invoke(null, event);
	}
}
