// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}
