// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	public static Minecraft instance = new Minecraft();
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public LocalPlayer player;
	public ClientLevel level;
	private final Window window = new Window();

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() {
		return window;
	}

	/**
	 * Runs the task at once on the caller; Minecraft may queue it for its main thread instead.
	 */
	public void execute(Runnable task) {
		task.run();
	}
}
