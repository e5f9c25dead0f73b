package com.solrobex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * The "Locator Bar": one colored dot per other player in the world, placed at
 * that player's bearing relative to where the local player is looking.
 */
public final class LocatorDots {
	/** angle: degrees from the compass center (negative = left); rgb: 0xRRGGBB. */
	public record Dot(float angle, int rgb) {
	}

	private LocatorDots() {
	}

	/**
	 * Returns an empty list when there is no player or level. Angles come wrapped to [-180, 180);
	 * e.g. another player due east (bearing 90) while facing north (heading 0) gives 90.
	 */
	public static List<Dot> collect(float partialTick) {
		Minecraft mc = Minecraft.getInstance();
		List<Dot> dots = new ArrayList<>();
		if (mc.player == null || mc.level == null) return dots;
		Vec3 me = mc.player.getPosition(partialTick);
		float heading = CompassRenderer.headingFromYaw(mc.player.getViewYRot(partialTick));
		for (Player p : mc.level.players()) {
			// The local player is in players() too and gets no dot.
			if (p == mc.player) continue;
			Vec3 pos = p.getPosition(partialTick);
			// Same scale as the heading: 0 = north (-Z), 90 = east (+X).
			float bearing = (float) Math.toDegrees(Math.atan2(pos.x() - me.x(), me.z() - pos.z()));
			// The UUID keeps each player's color stable across frames.
			dots.add(new Dot(Mth.wrapDegrees(bearing - heading), p.getUUID().hashCode() & 0xFFFFFF));
		}
		return dots;
	}
}
