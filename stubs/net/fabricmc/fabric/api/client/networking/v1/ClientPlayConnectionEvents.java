// Stand-in for the host (Minecraft/Fabric).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>();

	public interface Join {
		/**
		 * Fabric types handler and sender as the packet listener and sender.
		 */
		void onPlayReady(Object handler, Object sender, Minecraft client);
	}
}
