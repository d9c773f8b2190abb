// Stand-in for the game's renderer: only the overlay that an item activation (a totem pop) starts.
package net.minecraft.client.renderer;

public class GameRenderer {
	/** Overlays started. */
	public int itemActivations;

	public void displayItemActivation() {
		itemActivations++;
	}
}
