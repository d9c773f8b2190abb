// Stand-in for the game's shared texts.
package net.minecraft.network.chat;

public interface CommonComponents {
	Component GUI_DONE = Component.translatable("gui.done");
}
