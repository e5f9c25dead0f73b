// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(8);

	public Matrix3x2fStack pose() {
		return pose;
	}

	private String at(int x, int y) {
		Vector2f v = pose.transformPosition(x, y, new Vector2f());
		return Math.round(v.x) + " " + Math.round(v.y);
	}

	public void fill(int x0, int y0, int x1, int y1, int argb) {
		// Records a line with the corners moved by the pose and rounded, instead of drawing; the
		// tests match these lines.
		drawn.add(String.format("fill %s %s %08X", at(x0, y0), at(x1, y1), argb));
	}

	public void text(Font font, String s, int x, int y, int argb, boolean shadow) {
		drawn.add(String.format("text %s %08X %s", at(x, y), argb, s));
	}

	public void text(Font font, Component c, int x, int y, int argb, boolean shadow) {
		text(font, c.toString(), x, y, argb, shadow);
	}
}
