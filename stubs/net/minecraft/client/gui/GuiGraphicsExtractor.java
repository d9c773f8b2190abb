// Stand-in for the game's draw calls: keeps each call as a line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();

	public void fill(final int x1, final int y1, final int x2, final int y2, final int color) {
		// Only records the call as text; the game's fill paints the rectangle.
		drawn.add(String.format("fill %d,%d to %d,%d 0x%08X", x1, y1, x2, y2, color));
	}

	public void text(final Font font, final String text, final int x, final int y, final int color, final boolean shadow) {
		drawn.add(String.format("text \"%s\" at %d,%d 0x%08X%s", text, x, y, color, shadow ? " shadow" : ""));
	}

	public void centeredText(final Font font, final Component text, final int x, final int y, final int color) {
		drawn.add(String.format("centered \"%s\" at %d,%d 0x%08X", text, x, y, color));
	}
}
