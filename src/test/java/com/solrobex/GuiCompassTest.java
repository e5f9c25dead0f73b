/*
 * Drives the compass mod through the stub game: each test starts a fresh game in its own temporary
 * folder, types commands through Main.command, then checks the captured printout or the config and
 * renderer state. A frame prints one line per draw call, such as fill x0 y0 x1 y1 AARRGGBB, so the
 * asserted strings are pixel positions in the 427 x 240 window. The look and player commands need
 * the player and level that join creates.
 */
package com.solrobex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the mod through the host's start (stubs/), in a 427 x 240 GUI-pixel window. */
class GuiCompassTest {
	@TempDir
	Path dir;

	/** Starts the game, with config/solrobex.json holding json (left as it is when null). */
	private void start(String json) throws Exception {
		if (json != null) Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("solrobex.json"), json);
		Main.start(dir);
	}

	/** Types the commands; returns what the game printed. */
	private static String run(String... commands) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The stub game prints draw calls and chat to System.out, so output goes to a buffer while
		// the commands run and is restored in finally even if a command throws.
		System.setOut(new PrintStream(buf, true));
		try {
			for (String c : commands) Main.command(c);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	private static String rgb(LocatorDots.Dot d) {
		return String.format("%06X", d.rgb());
	}

	@Test
	void startClampsConfigAndRegistersTheMod() throws Exception {
		start("{\"fov\": 999, \"size\": 0.1, \"posX\": -2, \"locatorBar\": true}");
		CompassConfig c = CompassConfig.get();
		// 999 is clamped to the top of the FOV range (270), 0.1 to the smallest size (0.5) and -2
		// to the left edge (0).
		assertEquals(List.of(270f, 0.5f, 0f, true), List.of(c.fov, c.size, c.posX, c.locatorBar));
		// One entry in each list means the entrypoint registered once; Main.start clears these
		// lists first, so the counts are per start.
		assertEquals(List.of(1, 1, 1, 1), List.of(KeyMapping.ALL.size(), HudElementRegistry.ELEMENTS.size(),
				ClientTickEvents.END_CLIENT_TICK.listeners.size(), ClientPlayConnectionEvents.JOIN.listeners.size()));
		// An empty object and then unparsable JSON both leave the FOV at its default of 90.
		start("{}");
		start("{oops");
		assertEquals(90f, CompassConfig.get().fov);
	}

	@Test
	void hudDrawsTheCompassAtItsHeadingPositionAndSize() throws Exception {
		start("{}");
		assertEquals("", run("frame"));
		String north = run("join Steve", "look 180", "frame");
		assertTrue(north.contains("fill 212 13 214 33 8C101010\n")); // bar
		assertTrue(north.contains("text 211 16 FFFFFFFF N\n"));
		assertTrue(north.contains("fill 213 24 215 32 FFFFFFFF\n")); // center tick
		assertTrue(north.contains("fill 210 12 219 13 FFE02424\n")); // red marker
		assertTrue(north.contains("text 208 35 FFFFFFFF 0°\n"));
		String east = run("look 270", "frame");
		assertTrue(east.contains("text 211 16 FFFFFFFF E\n") && east.contains("text 205 35 FFFFFFFF 90°\n"));
		CompassConfig.get().posX = 0f;
		CompassConfig.get().size = 2f;
		assertTrue(run("frame").contains("text 294 27 FFFFFFFF E\n"));
		assertEquals(1, run("key N", "frame").lines().filter(l -> l.endsWith("FF 90°")).count());
	}

	@Test
	void rulerWrapsAroundNorth() throws Exception {
		start("{\"fov\": 180}");
		// Yaw 180 is north and larger yaws turn east, so yaw 179.6 is heading 359.6, whose label
		// must read 0°. Yaw 180.4 is heading 0.4, and with a 180° FOV, NW (315) must still be
		// drawn across the 0/360 seam.
		assertTrue(run("join Steve", "look 179.6", "frame").contains(" 0°\n"));
		assertTrue(run("look 180.4", "frame").contains(" NW\n"));
		assertEquals(270f, CompassRenderer.headingFromYaw(-270f));
	}

	@Test
	void locatorDotsAtEachOtherPlayersBearing() throws Exception {
		start("{}");
		run("join Steve", "look 180", "player Alex 10 0", "player Bob 0 10", "player Cid -10 0");
		List<LocatorDots.Dot> dots = LocatorDots.collect(1f);
		assertEquals(3, dots.size());
		// Steve faces north (heading 0). Alex at (10, 0): atan2(10, 0) = 90, so 90 - 0 = 90. Bob
		// at (0, 10): atan2(0, -10) = 180, which wrapDegrees turns into -180, hence the abs.
		assertEquals(90f, dots.get(0).angle(), 1e-3);
		assertEquals(180f, Math.abs(dots.get(1).angle()), 1e-3);
		run("look 270");
		assertEquals(0f, LocatorDots.collect(1f).get(0).angle(), 1e-3);
		run("look 0"); // facing south, west is on the right
		// Heading is now 180. Cid at (-10, 0) has bearing -90, and -90 - 180 = -270 wraps to 90,
		// right of center.
		assertEquals(90f, LocatorDots.collect(1f).get(2).angle(), 1e-3);
	}

	@Test
	void locatorBarDrawsDotsWithinTheFovWhenOn() throws Exception {
		start("{\"locatorBar\": true}");
		// Alex and Bob are ahead, at bearings of about +26.6 and -26.6 (atan2(±10, 20)), inside
		// the default 90° FOV. Carl is behind at -180, so his color is never drawn.
		run("join Steve", "look 180", "player Alex 10 -20", "player Bob -10 -20", "player Carl 0 10");
		List<LocatorDots.Dot> dots = LocatorDots.collect(1f);
		String frame = run("frame");
		assertTrue(frame.contains("fill 301 6 306 11 9F" + rgb(dots.get(0))));
		assertTrue(frame.contains("fill 123 6 128 11 9F" + rgb(dots.get(1))));
		assertFalse(frame.contains(rgb(dots.get(2))));
		CompassConfig.get().locatorBar = false;
		assertFalse(run("frame").contains(rgb(dots.get(0))));
	}

	@Test
	void keyNOpensSettingsOnlyInAWorld() throws Exception {
		start("{}");
		run("key N");
		assertNull(Minecraft.getInstance().gui.screen);
		run("join Steve", "key N");
		assertInstanceOf(CompassSettingsScreen.class, Minecraft.getInstance().gui.screen);
	}

	@Test
	void settingsScreenSlidersToggleResetAndDone() throws Exception {
		start("{}");
		CompassConfig c = CompassConfig.get();
		// The click at 113 95 grabs the FOV slider, so the drags that follow reach it; dragging
		// far right pins it at 270.
		run("join Steve", "key N", "click 113 95", "drag 999 95");
		assertEquals(270f, c.fov);
		// The clicks at y 119, 143, 167 and 191 hit the size slider, the locator toggle, the
		// position reset and Done.
		run("drag 200 95", "click 150 119", "click 200 143");
		assertEquals(List.of(143f, 0.8f, true), List.of(c.fov, c.size, c.locatorBar));
		String frame = run("frame");
		assertTrue(frame.contains("FOV: 143°") && frame.contains("Size: 80%") && frame.contains("Locator Bar: ON"));
		c.posX = 0.9f;
		run("click 200 167");
		assertEquals(0.5f, c.posX);
		run("click 200 191");
		assertNull(Minecraft.getInstance().gui.screen);
	}

	@Test
	void draggingMovesTheCompassWithinTheScreen() throws Exception {
		start("{}");
		CompassConfig c = CompassConfig.get();
		// Grabbing the compass and moving 100 right shifts its center from 213.5 (posX 0.5 of 427)
		// to 313.5. posY moves by the same 48 pixels as the drag.
		run("join Steve", "key N", "click 214 10", "drag 314 58");
		assertEquals(313.5f / 427f, c.posX, 1e-4);
		assertEquals(52.8f / 240f, c.posY, 1e-4);
		run("drag 999 999", "release 999 999", "drag 0 0");
		assertEquals(List.of(1f, 1f), List.of(c.posX, c.posY));
		float[] b = CompassRenderer.bounds(427, 240);
		// At posX and posY 1, the default-size box spans x 127 to 427 and y 201 to 240, touching
		// the right and bottom edges.
		assertEquals(List.of(127f, 201f, 427f, 240f), List.of(b[0], b[1], b[2], b[3]));
		c.size = 2f;
		assertEquals(0f, CompassRenderer.bounds(427, 240)[0]);
	}

	@Test
	void closingSettingsSavesAndTheNextStartReadsIt() throws Exception {
		start("{}");
		run("join Steve", "key N", "click 200 143", "click 200 191");
		assertTrue(Files.readString(dir.resolve("config/solrobex.json")).contains("\"locatorBar\": true"));
		CompassConfig before = CompassConfig.get();
		start(null);
		assertNotSame(before, CompassConfig.get());
		assertTrue(CompassConfig.get().locatorBar);
	}

	@Test
	void firstJoinShowsTheHintOnce() throws Exception {
		String hint = "the default key bind for GUI Compass Settings is N";
		start("{}");
		assertTrue(run("join Steve").contains(hint));
		assertFalse(run("join Steve").contains(hint));
		start(null);
		assertFalse(run("join Steve").contains(hint));
	}
}
