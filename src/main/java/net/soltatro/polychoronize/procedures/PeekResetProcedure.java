/*
 * Undoes an active peek. When the entity's peekdir is non-zero, it writes the saved oldhead and
 * oldfeet states back to (peekX+1, peekY+1, peekZ) and (peekX+1, peekY, peekZ). It then sets both
 * saved states to the default state of Blocks.f_50016_ and peekdir to 0. PeekingProcedure calls
 * this before re-peeking at a new spot, and the zeroed peekdir stops that procedure's per-tick
 * copy.
 */
package net.soltatro.polychoronize.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.soltatro.polychoronize.network.PolychoronizeModVariables;

public class PeekResetProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Every read falls back through orElse to a newly built PlayerVariables, so an entity
		// without the capability is judged by that object's fields. If peekdir is already 0, the
		// call changes nothing.
		if ((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekdir != 0) {
			// Restoring must come before the saved states are cleared, because these writes read
			// oldhead and oldfeet. Example: a peek stored at peekX=10, peekY=64 puts oldhead back
			// at (11, 65, peekZ).
			world.m_7731_(new BlockPos((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX + 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY + 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ), (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).oldhead,
					3);
			world.m_7731_(new BlockPos((entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekX + 1, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekY, (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).peekZ), (entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PolychoronizeModVariables.PlayerVariables())).oldfeet,
					3);
			{
				BlockState _setval = Blocks.f_50016_.m_49966_();
				entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.oldhead = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				BlockState _setval = Blocks.f_50016_.m_49966_();
				entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.oldfeet = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// peekdir is zeroed last. Once it is 0, this method and PeekingProcedure both skip the
			// entity until a peek procedure sets it again.
			entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.peekdir = 0;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
