// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
