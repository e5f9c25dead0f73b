package com.solrobex;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;

import org.joml.Matrix3x2fStack;

/**
 * Draws the compass ruler bar, heading ticks, heading readout and (optional)
 * colored locator dots.
 *
 * Layout constants are in GUI-scaled pixels at size 1.0; the whole element is
 * drawn under a size pose, so it scales from its top-left corner. Everything fades
 * toward the bar's edges to soften popping near the field-of-view boundary. No custom
 * textures — pure fills + text.
 */
public final class CompassRenderer {
	public static final int BAR_W = 300;
	public static final int BAR_H = 20;
	public static final int TOP = 8;
	public static final int TEXT_GAP = 2;
	/**
	 * Must cover the bar plus the readout: TOP 8 + BAR_H 20 + TEXT_GAP 2 + 9 for one text line.
	 * bounds() clamps with this height.
	 */
	public static final int TOTAL_H = 39;

	private static final float TICK_STEP = 360f / 64f; // finest tick spacing
	private static final float FADE_START = 0.3f; // fade begins 30% of the way from center to edge
	private static final String[] DIRS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
	private static final int RED = 0xFFE02424;

	private CompassRenderer() {
	}

	/** mc.player.getViewYRot() -> compass heading [0,360), 0 = N, 90 = E. */
	public static float headingFromYaw(float viewYRot) {
		// Yaw 0 faces south, so +180 puts north at 0. Java's % keeps the sign: yaw -270 gives -90,
		// then 270 (W).
		float h = (viewYRot + 180f) % 360f;
		if (h < 0f) h += 360f;
		return h;
	}

	/**
	 * Resolve the on-screen rect (x0,y0,x1,y1, top-left origin) from the saved
	 * anchor + size, clamped so the bar always stays fully on-screen.
	 */
	public static float[] bounds(int screenW, int screenH) {
		CompassConfig c = CompassConfig.get();
		float w = BAR_W * c.size;
		float h = TOTAL_H * c.size;
		// posX is the bar's center as a fraction of screen width. Math.max stops the upper bound
		// dropping below 0 when the bar is wider than the screen, which pins it to the left edge.
		float x = Mth.clamp(c.posX * screenW - w / 2f, 0f, Math.max(0f, screenW - w));
		// posY is the top edge, not the center.
		float y = Mth.clamp(c.posY * screenH, 0f, Math.max(0f, screenH - h));
		return new float[] {x, y, x + w, y + h};
	}

	/** 0 at center, 1 at the edge; alpha ramps 1 -> 0 over [FADE_START, 1]. */
	private static float edgeAlpha(float t) {
		if (t >= 1f) return 0f;
		// With FADE_START 0.3: t=0.3 gives f=1 (opaque), t=0.65 gives f=0.5 and smoothstep 0.5,
		// and t=1 gives 0.
		float f = Mth.clamp((1f - t) / (1f - FADE_START), 0f, 1f);
		return f * f * (3f - 2f * f); // smoothstep
	}

	private static int argb(int rgb, float a) {
		// Any alpha bits already in rgb are dropped and replaced.
		int ai = (int) (Mth.clamp(a, 0f, 1f) * 255f);
		return (ai << 24) | (rgb & 0xFFFFFF);
	}

	public static void render(
			GuiGraphicsExtractor g, float heading, List<LocatorDots.Dot> dots) {
		Minecraft mc = Minecraft.getInstance();
		CompassConfig c = CompassConfig.get();
		Font font = mc.font;
		int screenW = mc.getWindow().getGuiScaledWidth();
		int screenH = mc.getWindow().getGuiScaledHeight();

		// Rect in screen space (for center alignment); snap to whole pixels once so the
		// ticks + indicator line up (drawn in the already-translated local space).
		float[] b = bounds(screenW, screenH);

		// fov is the horizontal span in degrees; centered, so ±fov/2.
		float halfFov = c.fov / 2f;
		float half = BAR_W / 2f; // compass px from center to either edge (local space)
		// At fov 90 this is 150/45 ≈ 3.33 px per degree; at fov 270 it is about 1.11.
		float pxPerDeg = half / halfFov;
		int cx = BAR_W / 2; // bar center in local px

		// Draw in local space (0..BAR_W, 0..TOTAL_H); pose carries position + size. No per-frame
		// scissor needed — the compass is anchored fully on-screen, so nothing ever clips.
		Matrix3x2fStack m = g.pose();
		m.pushMatrix();
		m.translate(Math.round(b[0]), Math.round(b[1]));
		m.scale(c.size, c.size);

		// Bar background (fades with the edges).
		for (int x = 0; x < BAR_W; x += 2) {
			// Samples the middle of each 2 px strip.
			float t = Math.abs((x + 1) - cx) / half;
			float a = edgeAlpha(t) * 0.55f;
			if (a > 0.01f) g.fill(x, TOP, x + 2, TOP + BAR_H, argb(0x101010, a));
		}

		// Locator dots pinned above the bar's top edge.
		for (LocatorDots.Dot d : dots) {
			// Dot angles are signed degrees relative to the view direction.
			if (Math.abs(d.angle()) > halfFov) continue; // outside FOV
			float x = cx + d.angle() * pxPerDeg;
			float a = edgeAlpha(Math.abs(x - cx) / half);
			if (a <= 0.01f) continue;
			int ix = Math.round(x);
			g.fill(ix - 3, 0, ix + 4, TOP - 1, argb(0x000000, a * 0.8f));
			g.fill(ix - 2, 1, ix + 3, TOP - 2, argb(d.rgb(), a));
		}

		// Ticks + labels (fade near the edges).
		int first = (int) Math.floor((heading - halfFov) / TICK_STEP);
		int last = (int) Math.ceil((heading + halfFov) / TICK_STEP);
		for (int i = first; i <= last; i++) {
			float x = cx + (i * TICK_STEP - heading) * pxPerDeg;
			float a = edgeAlpha(Math.abs(x - cx) / half);
			if (a <= 0.01f) continue;
			int ix = Math.round(x);
			int idx = Math.floorMod(i, 64);
			// 64 ticks per turn: every 8th is 45° and indexes DIRS, every 4th is 22.5°, the rest
			// are 5.625°.
			if (idx % 8 == 0) { // primary tick every 45° + its label
				g.fill(ix - 1, 19, ix + 1, 27, argb(0xFFFFFF, a));
				String s = DIRS[idx / 8];
				if (a > 0.05f) g.text(font, s, ix - font.width(s) / 2, 11, argb(0xFFFFFF, a), false);
			} else if (idx % 4 == 0) {
				g.fill(ix - 1, 20, ix + 1, 26, argb(0xFFFFFF, a));
			} else {
				g.fill(ix, 21, ix + 1, 25, argb(0xB4B4B4, a));
			}
		}

		// Center indicator: white center tick + a small red triangle on top.
		g.fill(cx - 1, 19, cx + 1, 27, 0xFFFFFFFF);
		// Row r is 2r+1 px wide, giving a 5-row triangle pointing down.
		for (int r = 0; r < 5; r++) g.fill(cx - r, 3 + r, cx + r + 1, 3 + r + 1, RED);

		// Heading readout under the bar.
		String text = (Math.round(heading) % 360) + "°";
		g.text(font, text, cx - font.width(text) / 2, TOP + BAR_H + TEXT_GAP, 0xFFFFFFFF, false);

		m.popMatrix();
	}
}
