// Stand-in for the host (Minecraft/Fabric).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	public static final List<BiConsumer<GuiGraphicsExtractor, DeltaTracker>> ELEMENTS = new ArrayList<>();

	/**
	 * The id is dropped here; Fabric keeps it to order and replace elements.
	 */
	public static void addLast(Identifier id, BiConsumer<GuiGraphicsExtractor, DeltaTracker> element) {
		ELEMENTS.add(element);
	}
}
