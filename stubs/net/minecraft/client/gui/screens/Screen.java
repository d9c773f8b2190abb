// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	public int width;
	public int height;
	protected Font font;
	protected Minecraft minecraft;
	private final List<Button> buttons = new ArrayList<>();

	protected Screen(final Component title) {
		this.title = title;
	}

	public final void init(final Minecraft minecraft, final int width, final int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		buttons.clear();
		init();
	}

	protected void init() {
	}

	protected Button addRenderableWidget(final Button button) { buttons.add(button); return button; }
	public List<Button> children() { return buttons; }
	public void onClose() { minecraft.setScreen(null); }

	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
		// Draws only each button's label, centred on its middle; the game draws the whole widget.
		buttons.forEach(b -> graphics.centeredText(font, b.getMessage(), b.x, b.y, 0xFFFFFFFF));
	}
}
