// Stand-in for Minecraft 1.18.2's InputConstants: a key by GLFW code.
package com.mojang.blaze3d.platform;

public class InputConstants {

	public record Key(int m_84873_) {
	}
}
