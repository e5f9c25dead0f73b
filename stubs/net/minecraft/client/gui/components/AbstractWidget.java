// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected int x, y, width, height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isMouseOver(double mx, double my) {
		// Ignores active and visible, which Minecraft's check also requires.
		return mx >= x && mx < x + width && my >= y && my < y + height;
	}

	public abstract void onClick(double mx);

	public void onDrag(double mx) {
	}

	public void extractRenderState(GuiGraphicsExtractor g, Font font) {
		g.fill(x, y, x + width, y + height, 0xFF404040);
		g.text(font, message, x + (width - font.width(message)) / 2, y + 6, 0xFFFFFFFF, true);
	}
}
