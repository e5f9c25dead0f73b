/*
 * Provides an in-game screen where the player drags the compass to a new anchor, tunes its field
 * of view and scale with two sliders, toggles the locator dots, resets the position and closes.
 * Every control writes straight into the shared CompassConfig instance, so the compass preview
 * drawn each frame through CompassRenderer shows changes at once, while the file is written only
 * when the screen is removed. While open it sets SolroBexClient.settingsOpen so the HUD skips its
 * own copy and only this screen's copy is drawn.
 */
package com.solrobex;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Settings screen: drag the compass to a position, resize it, tune the FOV and
 * toggle the locator bar. Dragging uses the element's anchor + size (position is
 * a drag of that anchor); slider changes apply live.
 */
public class CompassSettingsScreen extends Screen {
	/**
	 * A press inside the compass rect starts a drag and any release ends it; grabDX and grabDY
	 * keep the cursor's offset from the rect's top-left so the bar moves with the cursor instead
	 * of jumping to it.
	 */
	private boolean dragging = false;
	private float grabDX, grabDY;

	public CompassSettingsScreen() {
		super(Component.translatable("gui.solrobex.settings.title"));
	}

	@Override
	protected void init() {
		SolroBexClient.settingsOpen = true;
		CompassConfig c = CompassConfig.get();

		// Widgets form a 200 px column centered horizontally, starting 30 px above the middle,
		// each placed 24 px below the previous one.
		int w = 200;
		int x = width / 2 - w / 2;
		int y = height / 2 - 30;

		addRenderableWidget(new FovSlider(x, y, w, 20));
		addRenderableWidget(new SizeSlider(x, y + 24, w, 20));
		addRenderableWidget(Button.builder(locatorLabel(), b -> {
			c.locatorBar = !c.locatorBar;
			b.setMessage(locatorLabel());
		}).bounds(x, y + 48, w, 20).build());
		addRenderableWidget(Button.builder(Component.translatable("gui.solrobex.reset_position"), b -> {
			// Only the anchor is restored; fov, size and the locator toggle keep their current
			// values.
			c.posX = CompassConfig.DEFAULT_POS_X;
			c.posY = CompassConfig.DEFAULT_POS_Y;
		}).bounds(x, y + 72, w, 20).build());
		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.bounds(x, y + 96, w, 20)
				.build());
	}

	private static Component locatorLabel() {
		Component state = Component.translatable(
				CompassConfig.get().locatorBar ? "gui.solrobex.on" : "gui.solrobex.off");
		return Component.translatable("gui.solrobex.locator_bar", state);
	}

	@Override
	public void removed() {
		SolroBexClient.settingsOpen = false;
		// save() also clamps every field before writing, so any in-range edits made here reach the
		// file unchanged.
		CompassConfig.save();
		super.removed();
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		g.text(font, this.title, width / 2 - font.width(this.title) / 2, height / 2 - 62, 0xFFFFFFFF, false);
		Component hint = Component.translatable("gui.solrobex.drag_hint");
		g.text(font, hint, width / 2 - font.width(hint) / 2, height / 2 - 48, 0xFFAAAAAA, false);

		Minecraft mc = Minecraft.getInstance();
		// Without a player the preview falls back to heading 0, which is north.
		float heading = mc.player != null ? CompassRenderer.headingFromYaw(mc.player.getViewYRot(partialTick)) : 0f;
		List<LocatorDots.Dot> dots =
				CompassConfig.get().locatorBar ? LocatorDots.collect(partialTick) : List.of();
		CompassRenderer.render(g, heading, dots);
	}

	// ---- dragging (widgets handle their own clicks first) ----

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Widgets get the click first, so pressing a button or slider that overlaps the compass
		// never starts a drag.
		if (super.mouseClicked(event, doubleClick)) return true;
		// Hit-testing uses the same clamped bounds the renderer draws with, so the grab area
		// matches what is on screen.
		float[] b = CompassRenderer.bounds(width, height);
		if (event.x() >= b[0] && event.x() <= b[2] && event.y() >= b[1] && event.y() <= b[3]) {
			dragging = true;
			grabDX = (float) event.x() - b[0];
			grabDY = (float) event.y() - b[1];
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		if (dragging) {
			CompassConfig c = CompassConfig.get();
			float widthPx = CompassRenderer.BAR_W * c.size;
			float originX = (float) event.x() - grabDX;
			float originY = (float) event.y() - grabDY;
			// Turns the dragged top-left back into anchor form: posX is the bar's horizontal
			// center and posY its top edge, each as a fraction of the screen; e.g. width 400, size
			// 1.0 (300 px bar), origin x 20 gives (20 + 150) / 400 = 0.425.
			c.posX = Math.max(0f, Math.min(1f, (originX + widthPx / 2f) / width));
			c.posY = Math.max(0f, Math.min(1f, originY / height));
			return true;
		}
		return super.mouseDragged(event, dragX, dragY);
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		dragging = false;
		return super.mouseReleased(event);
	}

	// ---- sliders ----

	private static class FovSlider extends AbstractSliderButton {
		FovSlider(int x, int y, int w, int h) {
			// The starting slider position maps the current fov into 0..1; fov 90 gives (90 - 45)
			// / 225 = 0.2.
			super(x, y, w, h, Component.empty(),
					(CompassConfig.get().fov - CompassConfig.FOV_MIN) / (CompassConfig.FOV_MAX - CompassConfig.FOV_MIN));
			updateMessage();
		}

		@Override
		protected void updateMessage() {
			setMessage(Component.translatable("gui.solrobex.fov", Math.round(CompassConfig.get().fov)));
		}

		@Override
		protected void applyValue() {
			float f = CompassConfig.FOV_MIN
					+ (float) value * (CompassConfig.FOV_MAX - CompassConfig.FOV_MIN);
			// Rounds to whole degrees; slider value 0.5 gives 45 + 112.5 = 157.5, stored as 158.
			CompassConfig.get().fov = Math.round(f);
		}
	}

	private static class SizeSlider extends AbstractSliderButton {
		SizeSlider(int x, int y, int w, int h) {
			// Size 1.0 starts the slider at (1.0 - 0.5) / 1.5, about 0.333.
			super(x, y, w, h, Component.empty(),
					(CompassConfig.get().size - CompassConfig.SIZE_MIN) / (CompassConfig.SIZE_MAX - CompassConfig.SIZE_MIN));
			updateMessage();
		}

		@Override
		protected void updateMessage() {
			// Shown as a percentage, so size 1.25 reads 125.
			setMessage(Component.translatable("gui.solrobex.size",
					Math.round(CompassConfig.get().size * 100f)));
		}

		@Override
		protected void applyValue() {
			float s = CompassConfig.SIZE_MIN
					+ (float) value * (CompassConfig.SIZE_MAX - CompassConfig.SIZE_MIN);
			// E.g. value 0.41 gives 0.5 + 0.615 = 1.115, times 20 is 22.3, rounded to 22, stored
			// as 1.1.
			CompassConfig.get().size = Math.round(s * 20f) / 20f; // snap to 0.05 steps for a clean readout
		}
	}
}
