// Stand-in for the game's font: every glyph 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
	public int width(final String text) {
		return text.length() * 6;
	}
}
