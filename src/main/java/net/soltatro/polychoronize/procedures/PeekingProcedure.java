/*
 * Keeps an active peek current on each player tick. While peekdir is non-zero, it copies the two
 * display spots at peekX+1 back into the source region 2048 blocks along peekdir, so the source
 * takes on whatever now stands there. When the player's coordinates differ from the stored peek
 * position, it resets through PeekResetProcedure and starts a new peek in the same direction at
 * the current position.
 */
package net.soltatro.polychoronize.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.soltatro.polychoronize.network.PolychoronizeModVariables;

/**
 * With no bus or Dist given, onPlayerTick is registered on the Forge event bus for both sides.
 */
@Mod.EventBusSubscriber
public class PeekingProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Handling only the END phase makes the work run once per tick rather than twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.f_19853_, event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point without an event: it passes null, which the private method never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * The copy back to the source runs before the move check, so the source keeps the latest
	 * contents of the display spots before PeekResetProcedure overwrites them with the saved
	 * originals.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// 检测到探头标记
		if ((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekdir != 0) {
			// 将探头处显示的方块同步回偏移区域
			world.m_7731_(new BlockPos((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX + 2048 * (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekdir, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY
					+ 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ), world.m_8055_(new BlockPos((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX + 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY + 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ)),
					3);
			// Example for the feet copy: peekdir -1, peekX=10, peekY=64 writes the state at (11,
			// 64, peekZ) to (-2038, 64, peekZ). With peekdir 1 it writes to (2058, 64, peekZ), the
			// same spot the ana procedure read from.
			world.m_7731_(new BlockPos((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX + 2048 * (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekdir, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY,
					(entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ), world.m_8055_(new BlockPos((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX + 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ)),
					3);
			// 玩家离开探头位置后，在新位置重新探头
			if (x != (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX || y != (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY || z != (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ) {
				// 先恢复原方块，再按原方向重新探头
				if ((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekdir == 1) {
					// The position test compares raw doubles exactly, so any movement, even inside
					// one block, reaches here. Reset runs first because the new display spots can
					// coincide with the old ones, and saving them while they still hold copies
					// would lose the originals. The direction was read before Reset zeroes
					// peekdir.
					PeekResetProcedure.execute(world, entity);
					PeekAnaOnKeyPressedProcedure.execute(world, x, y, z, entity);
				} else {
					// Any peekdir other than 1 lands here and restarts a kata peek.
					PeekResetProcedure.execute(world, entity);
					PeekKataOnKeyPressedProcedure.execute(world, x, y, z, entity);
				}
			}
		}
	}
}
