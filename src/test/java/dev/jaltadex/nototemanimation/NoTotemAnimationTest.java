package dev.jaltadex.nototemanimation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.jaltadex.nototemanimation.config.NoTotemConfig;
import dev.jaltadex.nototemanimation.gui.NoTotemScreen;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.GameRenderer;

import org.junit.jupiter.api.Test;

class NoTotemAnimationTest {
	/**
	 * The exact text, indentation included, expected after a first start or a bad file. -22016 is
	 * the signed int of 0xFFFFAA00, the colour the second test reads back.
	 */
	private static final String DEFAULTS = """
			{
			  "removeTotemAnimation": true,
			  "showCounter": true,
			  "counterX": 4,
			  "counterY": 4,
			  "counterColor": -22016
			}""";
	/**
	 * A relative path, so it resolves against the working directory, the same folder Knot reports
	 * as the config dir.
	 */
	private static final Path FILE = Path.of("config/nototemanimation.json");
	/**
	 * The stub's single shared instance, so fields set here stay set for later tests.
	 */
	private final Minecraft minecraft = Minecraft.getInstance();

	/** @param json the settings file's text, or null for none */
	private static void settings(final String json) throws Exception {
		Files.deleteIfExists(FILE);
		if (json != null) {
			Files.writeString(FILE, json);
		}
		// NoTotemConfig keeps its loaded settings in this static field; nulling it makes the next
		// get() read the file just written rather than a copy from an earlier test.
		final Field instance = NoTotemConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private List<String> hud() {
		final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		// Gui's stub body is empty, so any line in drawn comes from the mod's code woven into it.
		minecraft.gui.extractRenderState(graphics, new DeltaTracker());
		return graphics.drawn;
	}

	@Test
	void firstStartWritesTheDefaultSettings() throws Exception {
		settings(null);
		// Runs the client entrypoints the way Knot.main does; with no file on disk, this is
		// expected to write DEFAULTS.
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		assertEquals(DEFAULTS, Files.readString(FILE));
	}

	@Test
	void settingsFiles() throws Exception {
		settings("{\"showCounter\": false, \"counterX\": 10}");
		final NoTotemConfig c = NoTotemConfig.get();
		// Keys missing from the file keep their defaults, so only showCounter and counterX differ
		// here.
		assertEquals(List.of(true, false, 10, 4, 0xFFFFAA00), List.of(c.removeTotemAnimation, c.showCounter, c.counterX, c.counterY, c.counterColor));
		// An empty file and one cut off mid-value both fall back to defaults and are rewritten in
		// full.
		for (final String emptyOrCorrupt : new String[] {"", "{\"counterX\": "}) {
			settings(emptyOrCorrupt);
			assertEquals(4, NoTotemConfig.get().counterX);
			assertEquals(DEFAULTS, Files.readString(FILE));
		}
	}

	@Test
	void everyPopIsCountedAndItsAnimationRemovedWhileTheOptionIsOn() throws Exception {
		settings(null);
		TotemTracker.reset();
		final GameRenderer renderer = new GameRenderer();
		renderer.displayItemActivation();
		renderer.displayItemActivation();
		// With the option on, both pops are counted but neither starts the overlay, so the overlay
		// count stays at 0.
		assertEquals(List.of(0, 2), List.of(renderer.itemActivations, TotemTracker.count()));
		NoTotemConfig.get().removeTotemAnimation = false;
		renderer.displayItemActivation();
		// With the option off, the overlay plays once and the pop is still counted, bringing the
		// count to 3.
		assertEquals(List.of(1, 3), List.of(renderer.itemActivations, TotemTracker.count()));
	}

	@Test
	void theHudDrawsTheCountOverABoxWhereAndInTheColourSet() throws Exception {
		settings("{\"counterX\": 10, \"counterY\": 20, \"counterColor\": -16711936}");
		minecraft.screen = null;
		minecraft.connection = new Object();
		minecraft.level = new Object();
		// This first frame sees a new connection and starts the count at 0, before the two pops.
		hud();
		minecraft.gameRenderer.displayItemActivation();
		minecraft.gameRenderer.displayItemActivation();
		// "Totems: 2" is 9 glyphs of 6 pixels, so 54 wide. The box runs from 10-3=7 to 10+54+3=67
		// across and from 20-3=17 to 31 down; 0xFF00FF00 is -16711936 as set.
		assertEquals(List.of("fill 7,17 to 67,31 0x90000000", "text \"Totems: 2\" at 10,20 0xFF00FF00 shadow"), hud());

		// A new level alone keeps the count at 2; the new connection after it resets the count to
		// 0.
		minecraft.level = new Object();
		assertEquals("text \"Totems: 2\" at 10,20 0xFF00FF00 shadow", hud().get(1));
		minecraft.connection = new Object();
		assertEquals("text \"Totems: 0\" at 10,20 0xFF00FF00 shadow", hud().get(1));
		// The counter is hidden when the option is off, when any screen is open, or when there is
		// no level.
		NoTotemConfig.get().showCounter = false;
		assertEquals(List.of(), hud());
		NoTotemConfig.get().showCounter = true;
		minecraft.screen = new NoTotemScreen(null);
		assertEquals(List.of(), hud());
		minecraft.screen = null;
		minecraft.level = null;
		assertEquals(List.of(), hud());
	}

	@Test
	void modMenuOpensTheOptionsScreen() throws Exception {
		settings(null);
		// Stands in for Mod Menu's list screen; Done is expected to return to it.
		final NoTotemScreen modList = new NoTotemScreen(null);
		minecraft.setScreen(modList);
		final ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		minecraft.setScreen(api.getModConfigScreenFactory().create(modList));
		final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		minecraft.screen.extractRenderState(graphics, 0, 0, 0f);
		// The first quoted part of each recorded line is its label; the four buttons come first
		// and the title after them.
		assertEquals(List.of("Remove Totem Animation: ON", "Totem Counter: ON", "Reset Count", "Done", "No Totem Animation"),
				graphics.drawn.stream().map(line -> line.split("\"")[1]).toList());

		final var buttons = minecraft.screen.children();
		buttons.get(0).onPress();
		// Each toggle saves the file at once, not only on Done.
		assertTrue(Files.readString(FILE).contains("\"removeTotemAnimation\": false"));
		buttons.get(1).onPress();
		assertTrue(Files.readString(FILE).contains("\"showCounter\": false"));
		assertEquals("Remove Totem Animation: OFF", buttons.get(0).getMessage().getString());
		assertEquals("Totem Counter: OFF", buttons.get(1).getMessage().getString());
		TotemTracker.increment();
		// Reset Count sets the tracker back to 0 after the increment above.
		buttons.get(2).onPress();
		assertEquals(0, TotemTracker.count());
		NoTotemConfig.get().counterX = 9;
		// Done also saves changes made outside the buttons, such as counterX, then hands back the
		// parent screen.
		buttons.get(3).onPress();
		assertTrue(Files.readString(FILE).contains("\"counterX\": 9"));
		assertSame(modList, minecraft.screen);
	}
}
