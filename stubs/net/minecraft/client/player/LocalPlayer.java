// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public LocalPlayer(String name) {
		super(name, 0, 0);
	}

	/**
	 * Prints to standard output; Minecraft shows the message in chat.
	 */
	public void sendSystemMessage(Component message) {
		System.out.println("[chat] " + message);
	}
}
