/*
 * Does the same as the ana peek, in the kata direction. It stores peekdir -1 and the position x,
 * y, z in the player-variables capability, saves the states at x+1 at feet and head height as
 * oldfeet and oldhead, then fills those spots with the states found 2048 blocks back along -x.
 */
package net.soltatro.polychoronize.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.soltatro.polychoronize.network.PolychoronizeModVariables;

public class PeekKataOnKeyPressedProcedure {	

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // A null entity leaves both the capability and the world untouched.
        if (entity == null)
            return;
        entity.getCapability(PolychoronizeModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            // PeekingProcedure multiplies this -1 by 2048 to find the source region. Its re-peek
            // check also uses it to choose this procedure over the ana one.
            capability.peekdir = -1;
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
			// Saving happens before the overwrite so that PeekResetProcedure can later put the
			// real blocks back.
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

        // 下面是实际被复制的方块
        world.m_7731_(new BlockPos(x + 1, y + 1, z), world.m_8055_(new BlockPos(x - 2048, y + 1, z)), 3);
        // Example: at x=10, y=64, z=3 the feet spot (11, 64, 3) receives the state read at (-2038,
        // 64, 3).
        world.m_7731_(new BlockPos(x + 1, y, z), world.m_8055_(new BlockPos(x - 2048, y, z)), 3);
    }
}
