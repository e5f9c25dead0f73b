// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client;

public interface DeltaTracker {
	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
