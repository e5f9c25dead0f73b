// Stand-in for the host: Minecraft with Fabric Loader, played from typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class Main {
	public static void main(String[] args) throws Exception {
		start(Path.of(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				if (!line.isBlank()) command(line.trim());
			} catch (RuntimeException e) {
				System.out.println("cannot: " + e);
			}
		}
	}

	/** Loads the mod of fabric.mod.json as Fabric does, into a fresh game whose folder is gameDir. */
	public static void start(Path gameDir) throws Exception {
		// Unlike Minecraft, which starts one game per process, start can run again. It swaps in a
		// new Minecraft and clears the shared key, HUD and event lists, so the mod registers
		// afresh each time.
		FabricLoader.gameDir = gameDir;
		Minecraft.instance = new Minecraft();
		KeyMapping.ALL.clear();
		HudElementRegistry.ELEMENTS.clear();
		ClientTickEvents.END_CLIENT_TICK.listeners.clear();
		ClientPlayConnectionEvents.JOIN.listeners.clear();
		JsonObject mod = json("fabric.mod.json");
		Component.LANGUAGE.put("gui.done", "Done");
		json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
				.forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
		for (JsonElement e : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
	}

	private static JsonObject json(String resource) throws IOException {
		try (InputStream in = Main.class.getResourceAsStream("/" + resource)) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/**
	 * Minecraft's Main takes no commands. Here each line does one game action, and the screen is
	 * read before the switch, so a screen that a key opens only takes clicks from later commands.
	 */
	public static void command(String line) {
		Minecraft mc = Minecraft.getInstance();
		Screen screen = mc.gui.screen;
		String[] a = line.split(" +");
		switch (a[0]) {
			case "join" -> {
				mc.level = new ClientLevel();
				mc.player = new LocalPlayer(a[1]);
				mc.level.players().add(mc.player);
				ClientPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(null, null, mc));
			}
			case "player" -> mc.level.players().add(new Player(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3])));
			case "look" -> mc.player.yRot = Float.parseFloat(a[1]);
			case "key" -> {
				KeyMapping.click(Character.toUpperCase(a[1].charAt(0)));
				ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.accept(mc));
			}
			case "click" -> screen.mouseClicked(mouse(a), false);
			case "drag" -> screen.mouseDragged(mouse(a), 0, 0);
			case "release" -> screen.mouseReleased(mouse(a));
			case "frame" -> {
				GuiGraphicsExtractor g = new GuiGraphicsExtractor();
				HudElementRegistry.ELEMENTS.forEach(e -> e.accept(g, runsNormally -> 1f));
				if (screen != null) screen.extractRenderState(g, 0, 0, 1f);
				g.drawn.forEach(System.out::println);
			}
			default -> System.out.println("unknown command: " + line);
		}
	}

	private static MouseButtonEvent mouse(String[] a) {
		return new MouseButtonEvent(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
	}
}
