// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class ClientLevel {
	private final List<Player> players = new ArrayList<>();

	/**
	 * Main appends to this list directly, unlike Minecraft, where the level fills it.
	 */
	public List<Player> players() {
		return players;
	}
}
