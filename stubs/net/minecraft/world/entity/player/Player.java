// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class Player {
	private final UUID uuid;
	public double x, z;
	public float yRot;

	public Player(String name, double x, double z) {
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
		this.x = x;
		this.z = z;
	}

	/**
	 * Ignores partialTick and height; Minecraft interpolates from the previous tick's position.
	 */
	public Vec3 getPosition(float partialTick) {
		return new Vec3(x, 0, z);
	}

	public UUID getUUID() {
		return uuid;
	}

	public float getViewYRot(float partialTick) {
		return yRot;
	}
}
