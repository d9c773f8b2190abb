// Stand-in for the game's button, as its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
	private Component message;
	private final OnPress onPress;
	public int x;
	public int y;

	private Button(final Component message, final OnPress onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	public static Button builder(final Component message, final OnPress onPress) { return new Button(message, onPress); }
	public Button build() { return this; }
	public void onPress() { onPress.onPress(this); }
	public Component getMessage() { return message; }
	public void setMessage(final Component message) { this.message = message; }

	/** The middle of the button is where its label is drawn. */
	public Button bounds(final int x, final int y, final int width, final int height) {
		// The game keeps the corner and size instead.
		this.x = x + width / 2;
		this.y = y + height / 2;
		return this;
	}

	public interface OnPress {
		void onPress(Button button);
	}
}
