// Stand-in for Minecraft 1.18.2's BlockState: a block's state.
package net.minecraft.world.level.block.state;

public record BlockState(String name) {
}
