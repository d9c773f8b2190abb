package dev.jaltadex.nototemanimation.mixin;

import dev.jaltadex.nototemanimation.TotemTracker;
import dev.jaltadex.nototemanimation.config.NoTotemConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the totem counter onto the HUD. Drawn at the very end of
 * {@code Gui#extractRenderState} so it sits on top of everything else.
 */
@Mixin(Gui.class)
public class GuiMixin {

	/**
	 * TAIL injection draws after the rest of the HUD so the counter is on top.
	 */
	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void nototemanimation$counter(final GuiGraphicsExtractor graphics, final DeltaTracker deltaTracker, final CallbackInfo ci) {
		final Minecraft client = Minecraft.getInstance();
		// Nothing to draw outside a loaded world; this also skips the world check there.
		if (client == null || client.level == null || client.font == null) {
			return;
		}
		// Don't draw over GUI screens (inventory etc.) — would overlay weirdly.
		if (client.screen != null) {
			return;
		}
		// Auto-reset on world change.
		TotemTracker.checkWorld(client.getConnection());

		final NoTotemConfig cfg = NoTotemConfig.get();
		if (!cfg.showCounter) {
			return;
		}

		final Font font = client.font;
		final String text = "Totems: " + TotemTracker.count();
		final int x = cfg.counterX;
		final int y = cfg.counterY;
		final int w = font.width(text);

		// Faint dark backing box so the text reads over any background.
		graphics.fill(x - 3, y - 3, x + w + 3, y + 11, 0x90000000);
		// Colour is used as ARGB, so a zero alpha in the config makes the text invisible.
		graphics.text(font, text, x, y, cfg.counterColor, true);
	}
}
