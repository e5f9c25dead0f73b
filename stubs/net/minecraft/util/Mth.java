// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.util;

public final class Mth {
	public static float clamp(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static float wrapDegrees(float degrees) {
		float d = degrees % 360f;
		if (d >= 180f) d -= 360f;
		if (d < -180f) d += 360f;
		return d;
	}
}
