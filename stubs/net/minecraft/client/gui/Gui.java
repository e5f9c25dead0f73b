// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	public Screen screen;

	/**
	 * Minecraft keeps the open screen and setScreen on Minecraft itself, not on Gui.
	 */
	public void setScreen(Screen next) {
		if (screen != null) screen.removed();
		screen = next;
		Window w = Minecraft.getInstance().getWindow();
		if (next != null) next.init(w.getGuiScaledWidth(), w.getGuiScaledHeight());
	}
}
