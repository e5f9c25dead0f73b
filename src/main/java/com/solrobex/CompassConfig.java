package com.solrobex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * User settings for the GUI Compass, persisted as JSON in the Fabric config
 * directory (config/solrobex.json). Values are sanitised/clamped on load and
 * save, so a hand-edited (or corrupt) file can never break rendering.
 */
public final class CompassConfig {
	// Clamp ranges, shown on the settings slider.
	public static final float FOV_MIN = 45f;
	public static final float FOV_MAX = 270f;
	public static final float SIZE_MIN = 0.5f;
	public static final float SIZE_MAX = 2.0f;

	// Default anchor: centered horizontally, near the top (2% from the top edge).
	public static final float DEFAULT_POS_X = 0.5f;
	public static final float DEFAULT_POS_Y = 0.02f;

	public float fov = 90f;
	public float size = 1.0f;
	public float posX = DEFAULT_POS_X;
	public float posY = DEFAULT_POS_Y;
	public boolean locatorBar = false;
	public boolean firstRunMessageShown = false;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static CompassConfig instance = new CompassConfig();

	public static CompassConfig get() {
		return instance;
	}

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("solrobex.json");
	}

	/**
	 * Missing or unreadable files fall through to the sanitize call, so the in-memory settings are
	 * always within range after loading.
	 */
	public static void load() {
		Path p = file();
		if (Files.exists(p)) {
			try {
				CompassConfig loaded = GSON.fromJson(Files.readString(p), CompassConfig.class);
				// Gson returns null for an empty file; in that case the current instance is kept.
				// Fields absent from the JSON keep their initializer defaults.
				if (loaded != null) instance = loaded;
			} catch (Exception e) {
				SolroBexClient.LOGGER.warn("Could not read GUI Compass config, using defaults", e);
			}
		}
		instance.sanitize();
	}

	public static void save() {
		try {
			// Clamping before writing means the file never holds out-of-range values, even ones
			// set live by the settings screen.
			instance.sanitize();
			Files.writeString(file(), GSON.toJson(instance));
		} catch (Exception e) {
			SolroBexClient.LOGGER.warn("Could not save GUI Compass config", e);
		}
	}

	/** Clamp every field into its valid range after loading / hand edits. */
	private void sanitize() {
		fov = Math.max(FOV_MIN, Math.min(FOV_MAX, fov));
		size = Math.max(SIZE_MIN, Math.min(SIZE_MAX, size));
		posX = Math.max(0f, Math.min(1f, posX));
		posY = Math.max(0f, Math.min(1f, posY));
	}
}
