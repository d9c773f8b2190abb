package dev.jaltadex.nototemanimation;

import dev.jaltadex.nototemanimation.config.NoTotemConfig;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side mod that removes the totem-of-undying pop-up animation and shows a running
 * totem counter on the HUD.
 */
public final class NoTotemAnimation implements ClientModInitializer {
	/** Mod identifier. */
	public static final String MOD_ID = "nototemanimation";

	/** Shared logger. */
	public static final Logger LOGGER = LoggerFactory.getLogger("NoTotemAnimation");

	/**
	 * Called once at client start; only forces the config singleton to load, so a missing file is
	 * written with defaults before any screen or HUD reads it.
	 */
	@Override
	public void onInitializeClient() {
		// Load (and create the default) config up-front so it shows up on first launch.
		NoTotemConfig.get();
		LOGGER.info("[NoTotemAnimation] Loaded.");
	}
}
