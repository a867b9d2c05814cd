// Stand-in for Minecraft 1.18.2's ServerPlayer: its teleport moves its client's player too.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	public final Player client;

	public ServerPlayer(Level level, Player client) {
		super(level);
		this.client = client;
	}

	@Override
	public void m_6021_(double x, double y, double z) {
		super.m_6021_(x, y, z);
		client.m_6034_(m_20185_(), m_20186_(), m_20189_());
	}
}
