/*
 * Starts an ana peek. It stores direction 1 and the position x, y, z in the entity's
 * player-variables capability and saves the states at (x+1, y+1, z) and (x+1, y, z) as oldhead and
 * oldfeet. Then it fills those two spots with the states found 2048 blocks further along +x.
 * PeekResetProcedure uses the saved fields to put the originals back, and PeekingProcedure uses
 * peekdir and the position on each tick.
 */
package net.soltatro.polychoronize.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.soltatro.polychoronize.network.PolychoronizeModVariables;

public class PeekAnaOnKeyPressedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each field is set in its own getCapability call and synced right away, so
		// syncPlayerVariables runs once per field. If the capability is absent, ifPresent stores
		// nothing, but the blocks are still replaced below.
		entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.peekdir = 1;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.peekX = x;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.peekY = y;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.peekZ = z;
			capability.syncPlayerVariables(entity);
		});
		{
			// The originals must be captured before the copy below overwrites them; otherwise a
			// reset could only restore the copied blocks.
			BlockState _setval = world.m_8055_(new BlockPos(x + 1, y + 1, z));
			entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.oldhead = _setval;
				capability.syncPlayerVariables(entity);
				});
		}
		{
			BlockState _setval = world.m_8055_(new BlockPos(x + 1, y, z));
			entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.oldfeet = _setval;
				capability.syncPlayerVariables(entity);
				});
		}
		// Example: at x=10, y=64, z=3 the head spot (11, 65, 3) receives the state read at (2058,
		// 65, 3).
		world.m_7731_(new BlockPos(x + 1, y + 1, z), world.m_8055_(new BlockPos(x + 2048, y + 1, z)), 3);
		world.m_7731_(new BlockPos(x + 1, y, z), world.m_8055_(new BlockPos(x + 2048, y, z)), 3);
	}
}
