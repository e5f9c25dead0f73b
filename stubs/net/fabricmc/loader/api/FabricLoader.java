// Stand-in for the host (Minecraft/Fabric).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	/**
	 * Settable so each start can use its own folder; Fabric fixes the game directory at launch.
	 */
	public static Path gameDir = Path.of("");

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		Path dir = gameDir.resolve("config");
		dir.toFile().mkdirs();
		return dir;
	}
}
