// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget pressed;

	protected Screen(Component title) {
		this.title = title;
	}

	public void init(int width, int height) {
		this.width = width;
		this.height = height;
		font = Minecraft.getInstance().font;
		widgets.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public void removed() {
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		Minecraft.getInstance().gui.setScreen(null);
	}

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget w : widgets) w.extractRenderState(g, font);
	}

	/**
	 * Only the pointer's x reaches the widget here, whereas Minecraft hands widgets the whole
	 * mouse event.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget w : widgets) {
			if (w.isMouseOver(event.x(), event.y())) {
				pressed = w;
				w.onClick(event.x());
				return true;
			}
		}
		return false;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		if (pressed == null) return false;
		pressed.onDrag(event.x());
		return true;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		pressed = null;
		return false;
	}
}
