// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	/**
	 * Six pixels per character here; Minecraft sums each glyph's width.
	 */
	public int width(String s) {
		return s.length() * 6;
	}

	public int width(Component c) {
		return width(c.toString());
	}
}
