// Stand-in for the host (Minecraft/Fabric).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	/**
	 * Does nothing here; Fabric adds the key to the game's key list.
	 */
	public static KeyMapping registerKeyMapping(KeyMapping key) {
		return key;
	}
}
