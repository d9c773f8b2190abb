/*
 * Builds an options screen with four stacked full-width buttons: two flip shared config flags, one
 * clears the session totem count, and one closes the screen. Each toggle saves the config at once
 * and rewrites its own label from the new value, because labels are built only once in init.
 * Closing saves again and returns to the screen this one was opened from.
 */
package dev.jaltadex.nototemanimation.gui;

import dev.jaltadex.nototemanimation.TotemTracker;
import dev.jaltadex.nototemanimation.config.NoTotemConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Simple in-game options screen, opened from the ModMenu mod list. Lets the player toggle the
 * totem animation removal, the counter, and reset the count.
 */
public final class NoTotemScreen extends Screen {
	private final Screen parent;
	/**
	 * This is the shared config singleton, so a toggle here reaches the HUD counter and the
	 * totem-pop hook without a reload.
	 */
	private final NoTotemConfig config = NoTotemConfig.get();

	public NoTotemScreen(final Screen parent) {
		super(Component.translatable("nototemanimation.screen.title"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		final int w = 220;
		// Centres the 220-pixel column; on a 400-wide screen x = 200 - 110 = 90.
		final int x = (this.width / 2) - (w / 2);
		int y = (this.height / 2) - 50;

		addRenderableWidget(Button.builder(animText(), b -> {
			config.removeTotemAnimation = !config.removeTotemAnimation;
			config.save();
			b.setMessage(animText());
		}).bounds(x, y, w, 20).build());
		y += 24;

		addRenderableWidget(Button.builder(counterText(), b -> {
			config.showCounter = !config.showCounter;
			config.save();
			b.setMessage(counterText());
		}).bounds(x, y, w, 20).build());
		y += 24;

		addRenderableWidget(Button.builder(Component.translatable("nototemanimation.button.reset"), b -> TotemTracker.reset())
				.bounds(x, y, w, 20).build());
		// The 28-pixel step, instead of 24, leaves a gap that sets Done apart from the action
		// buttons.
		y += 28;

		addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
				.bounds(x, y, w, 20).build());
	}

	@Override
	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		// The title sits 80 pixels above the centre, 30 above the first button at height/2 - 50.
		graphics.centeredText(this.font, this.title, this.width / 2, (this.height / 2) - 80, 0xFFFFFFFF);
	}

	private Component animText() {
		return Component.translatable("nototemanimation.button.toggle", onOff(config.removeTotemAnimation));
	}

	private Component counterText() {
		return Component.translatable("nototemanimation.button.counter", onOff(config.showCounter));
	}

	private static Component onOff(final boolean on) {
		return Component.translatable(on ? "nototemanimation.state.on" : "nototemanimation.state.off");
	}

	@Override
	public void onClose() {
		config.save();
		// With no client attached, nothing is opened, but the settings are still saved.
		if (this.minecraft != null) {
			this.minecraft.setScreen(this.parent);
		}
	}
}
