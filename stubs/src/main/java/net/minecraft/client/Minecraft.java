// Stand-in for Minecraft 1.18.2's client: its screen and player.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Screen f_91080_;
	public Player f_91074_;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}
}
