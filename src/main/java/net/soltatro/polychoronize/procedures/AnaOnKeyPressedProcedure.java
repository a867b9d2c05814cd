/*
 * Teleports an entity through m_6021_ to x + 2048 at the same y and z; a null entity is ignored.
 */
package net.soltatro.polychoronize.procedures;

import net.minecraft.world.entity.Entity;

public class AnaOnKeyPressedProcedure {

	public static void execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.m_6021_(x + 2048, y, z);
	}
}
