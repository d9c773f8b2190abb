package dev.jaltadex.nototemanimation.mixin;

import dev.jaltadex.nototemanimation.TotemTracker;
import dev.jaltadex.nototemanimation.config.NoTotemConfig;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses the totem-of-undying pop effect by cancelling {@code GameRenderer#displayItemActivation},
 * which is the method that starts the full-screen totem overlay.
 *
 * <p>Also increments {@link TotemTracker} so the HUD counter works whenever an animation would
 * have played.
 */
@Mixin(GameRenderer.class)
public class GameRendererMixin {

	/**
	 * Runs before the vanilla body; the count increases even when the animation is allowed to
	 * play.
	 */
	@Inject(method = "displayItemActivation", at = @At("HEAD"), cancellable = true)
	private void nototemanimation$cancel(final CallbackInfo ci) {
		// A totem pop happened — record it regardless of whether we suppress the visual.
		TotemTracker.increment();
		// Read each time, so toggling in the screen takes effect on the next pop without restart.
		if (NoTotemConfig.get().removeTotemAnimation) {
			ci.cancel();
		}
	}
}
