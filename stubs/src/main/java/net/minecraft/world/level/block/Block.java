// Stand-in for Minecraft 1.18.2's Block: a block by name, its state numbered for the network.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private static final List<BlockState> STATES = new ArrayList<>();
	private final BlockState defaultBlockState;

	public Block(String name) {
		defaultBlockState = new BlockState(name);
		if (!STATES.contains(defaultBlockState))
			STATES.add(defaultBlockState);
	}

	public BlockState m_49966_() {
		return defaultBlockState;
	}

	public static int m_49956_(BlockState state) {
		return STATES.indexOf(state);
	}

	public static BlockState m_49803_(int id) {
		return STATES.get(id);
	}
}
