/*
 * Runs the mod end to end: each case starts net.minecraft.client.main.Main in a child JVM on
 * target/classes, writes its commands to stdin one per line and compares every printed line.
 * Commands place blocks, set positions, press keys by letter, toggle a screen, tick players and
 * print what server and client see.
 */
package net.soltatro.polychoronize;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

// Each test runs the stand-in game in a JVM of its own.
class PolychoronizeModTest {

	private static List<String> play(String... commands) throws Exception {
		// Standard error is merged in, so any exception text also breaks the comparison.
		Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "net.minecraft.client.main.Main").redirectErrorStream(true).start();
		game.getOutputStream().write((String.join("\n", commands) + "\n").getBytes());
		// Closing stdin ends Main's read loop, letting the process exit so readAllBytes returns.
		game.getOutputStream().close();
		return new String(game.getInputStream().readAllBytes()).lines().toList();
	}

	private static String both(String at, String block) {
		return at + " server=" + block + " client=" + block;
	}

	@Test
	void registersTheFourKeys() throws Exception {
		assertEquals(List.of("key.polychoronize.ana 90", "key.polychoronize.kata 86", "key.polychoronize.peek_ana 88", "key.polychoronize.peek_kata 67"), play("keys"));
	}

	@Test
	void anaMovesBothPlayersOnPressOnly() throws Exception {
		// From x 10, ana gives 10 + 2048 = 2058; the release must not move the player again.
		assertEquals(List.of("server=2058.0 64.0 0.0 client=2058.0 64.0 0.0"), play("pos 10 64 0", "press z", "release z", "where"));
	}

	@Test
	void kataMovesBothPlayers() throws Exception {
		assertEquals(List.of("server=-2038.0 64.0 0.0 client=-2038.0 64.0 0.0"), play("pos 10 64 0", "press v", "where"));
	}

	/**
	 * The source x is the player's x 10 plus or minus 2048 (2058 or −2038), and its blocks appear
	 * at x 11 until the release.
	 */
	private static void assertPeek(String key, int source) throws Exception {
		// The second release, with no peek held, must change nothing.
		assertEquals(List.of(both("11 64 0", "stone"), both("11 65 0", "glass"), both("11 64 0", "dirt"), both("11 65 0", "air")),
				play("block " + source + " 64 0 stone", "block " + source + " 65 0 glass", "block 11 64 0 dirt", "pos 10 64 0", "press " + key, "show 11 64 0", "show 11 65 0", "release " + key, "release " + key, "show 11 64 0", "show 11 65 0"));
	}

	@Test
	void peekAnaShowsTheBlocksFromPlus2048AndPutsThemBack() throws Exception {
		assertPeek("x", 2058);
	}

	@Test
	void peekKataShowsTheBlocksFromMinus2048AndPutsThemBack() throws Exception {
		assertPeek("c", -2038);
	}

	@Test
	void peekWritesBackEachTickAndFollowsTheMove() throws Exception {
		// Sand placed at x 11 during the peek reaches 2058 on the next tick; after the move to x
		// 20, x 11 gets its dirt back and x 21 shows the stone from 2068.
		assertEquals(List.of(both("2058 64 0", "sand"), both("11 64 0", "dirt"), both("21 64 0", "stone"), both("2058 64 0", "sand"), both("21 64 0", "glass")),
				play("block 11 64 0 dirt", "block 2068 64 0 stone", "block 21 64 0 glass", "pos 10 64 0", "press x", "block 11 64 0 sand", "tick", "show 2058 64 0", "pos 20 64 0", "tick", "show 11 64 0", "show 21 64 0", "show 2058 64 0", "release x", "show 21 64 0"));
	}

	@Test
	void anOpenScreenKeepsTheKeysFromActing() throws Exception {
		// With a screen open neither key acts; after the second toggle closes it, z moves the
		// player.
		assertEquals(List.of(both("11 64 0", "dirt"), "server=10.0 64.0 0.0 client=10.0 64.0 0.0", "server=2058.0 64.0 0.0 client=2058.0 64.0 0.0"),
				play("block 11 64 0 dirt", "pos 10 64 0", "screen", "press x", "press z", "show 11 64 0", "where", "screen", "press z", "where"));
	}
}
