/*
 * Client entry point that loads the config, registers the N key and a HUD element, and opens the
 * settings screen on each queued press of that key while a player exists. The HUD element draws
 * the compass from the player's interpolated yaw unless settingsOpen is true, which the settings
 * screen sets so the compass is not drawn twice. On joining a world it shows a one-time key hint
 * and saves the flag.
 */
package com.solrobex;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SolroBexClient implements ClientModInitializer {
	public static final String MOD_ID = "solrobex";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static KeyMapping openSettingsKey;

	/** True while the settings screen is open; hides the HUD copy. */
	public static boolean settingsOpen = false;

	@Override
	public void onInitializeClient() {
		// Loading comes first so every later read of CompassConfig.get() sees the saved values.
		CompassConfig.load();

		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"));
		openSettingsKey = KeyMappingHelper.registerKeyMapping(
				new KeyMapping("key.solrobex.open_settings", GLFW.GLFW_KEY_N, category));

		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(MOD_ID, "compass"), SolroBexClient::renderHud);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Drains all queued presses each tick; without a player they are discarded, so the
			// screen never opens from menus.
			while (openSettingsKey.consumeClick()) {
				if (client.player != null) client.gui.setScreen(new CompassSettingsScreen());
			}
		});

		// One-time first-run hint.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(() -> {
			// Saving right after setting the flag keeps the hint from returning on later joins or
			// restarts.
			CompassConfig cfg = CompassConfig.get();
			if (!cfg.firstRunMessageShown && client.player != null) {
				client.player.sendSystemMessage(Component.literal("the default key bind for GUI Compass Settings is N"));
				cfg.firstRunMessageShown = true;
				CompassConfig.save();
			}
		}));
	}

	private static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker delta) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || settingsOpen) return;

		// The partial tick interpolates yaw between ticks so the compass turns smoothly rather
		// than in tick-sized steps.
		float partial = delta.getGameTimeDeltaPartialTick(true);
		float heading = CompassRenderer.headingFromYaw(mc.player.getViewYRot(partial));
		List<LocatorDots.Dot> dots =
				CompassConfig.get().locatorBar ? LocatorDots.collect(partial) : List.of();
		CompassRenderer.render(graphics, heading, dots);
	}
}
