// Stand-in for the game's client state.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Object level;
	public Object connection;
	public final Font font = new Font();
	public Screen screen;
	public final GameRenderer gameRenderer = new GameRenderer();
	public final Gui gui = new Gui();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public Object getConnection() {
		return connection;
	}

	/** A 480x270 GUI-scaled window. */
	public void setScreen(final Screen screen) {
		this.screen = screen;
		// Null stays null here; the game shows its title screen when no level is loaded.
		if (screen != null) {
			screen.init(this, 480, 270);
		}
	}
}
