// Stand-in for the host (Minecraft/Fabric).
package com.mojang.blaze3d.platform;

public class Window {
	/**
	 * Fixed here; Minecraft derives it from the window size and GUI scale.
	 */
	public int getGuiScaledWidth() {
		return 427;
	}

	public int getGuiScaledHeight() {
		return 240;
	}
}
