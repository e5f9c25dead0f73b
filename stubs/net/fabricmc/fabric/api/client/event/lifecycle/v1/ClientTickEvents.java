// Stand-in for the host (Minecraft/Fabric).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	/**
	 * Listeners are plain Consumers here; Fabric uses its EndTick interface.
	 */
	public static final Event<Consumer<Minecraft>> END_CLIENT_TICK = new Event<>();
}
