// Stand-in for the game's frame timer, handed to each HUD frame.
package net.minecraft.client;

public class DeltaTracker {
}
