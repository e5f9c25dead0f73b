// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	public static final List<KeyMapping> ALL = new ArrayList<>();
	private final int key;
	private int clicks;

	/**
	 * The name and category are ignored here; Minecraft keys its mapping table by name.
	 */
	public KeyMapping(String name, int key, Category category) {
		this.key = key;
		ALL.add(this);
	}

	public static void click(int key) {
		for (KeyMapping k : ALL) if (k.key == key) k.clicks++;
	}

	public boolean consumeClick() {
		if (clicks == 0) return false;
		clicks--;
		return true;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
