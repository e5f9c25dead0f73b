// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class Component {
	public static final Map<String, String> LANGUAGE = new HashMap<>();
	private final Supplier<String> text;

	private Component(Supplier<String> text) {
		this.text = text;
	}

	public static Component literal(String s) {
		return new Component(() -> s);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(() -> String.format(LANGUAGE.getOrDefault(key, key), args));
	}

	public static Component empty() {
		return literal("");
	}

	@Override
	public String toString() {
		// Gives the resolved text; Minecraft's toString gives a debug form and getString gives the
		// text.
		return text.get();
	}
}
