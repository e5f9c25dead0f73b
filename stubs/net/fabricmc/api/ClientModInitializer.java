// Stand-in for the host (Minecraft/Fabric).
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
