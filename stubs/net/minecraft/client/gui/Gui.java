// Stand-in for the game's HUD, which draws nothing of its own here.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class Gui {
	public void extractRenderState(final GuiGraphicsExtractor graphics, final DeltaTracker deltaTracker) {
	}
}
