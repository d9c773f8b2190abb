package dev.jaltadex.nototemanimation.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.jaltadex.nototemanimation.NoTotemAnimation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persisted mod settings, stored as JSON in {@code config/nototemanimation.json}.
 */
public final class NoTotemConfig {
	/**
	 * Pretty printing keeps the saved file hand-editable; only public fields are written.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static NoTotemConfig instance;

	/** Strip the totem pop animation. */
	public boolean removeTotemAnimation = true;

	/** Draw the running totem counter on the HUD. */
	public boolean showCounter = true;

	/** Counter X position in GUI pixels. */
	public int counterX = 4;

	/** Counter Y position in GUI pixels. */
	public int counterY = 4;

	/** Counter text color (ARGB). Defaults to a gold/yellow totem shade. */
	public int counterColor = 0xFFFFAA00;

	/** @return the (lazily loaded) config singleton. */
	public static NoTotemConfig get() {
		// Lazy and unsynchronized: the first caller loads from disk, later callers share the same
		// instance.
		if (instance == null) {
			instance = load();
		}
		return instance;
	}

	private static Path configPath() {
		return FabricLoader.getInstance().getConfigDir().resolve(NoTotemAnimation.MOD_ID + ".json");
	}

	private static NoTotemConfig load() {
		final Path path = configPath();
		// Missing, unreadable or literal-null JSON all end in defaults, which are then written
		// back, overwriting a corrupt file.
		if (Files.exists(path)) {
			try {
				// Keys absent from the JSON keep their field initializers, so older files gain new
				// options with default values.
				final NoTotemConfig loaded =
						GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), NoTotemConfig.class);
				// Gson returns null for an empty file, so that case falls through to defaults
				// instead of storing null.
				if (loaded != null) {
					return loaded;
				}
			} catch (final Exception e) {
				NoTotemAnimation.LOGGER.error("[NoTotemAnimation] Failed to read config, using defaults.", e);
			}
		}
		final NoTotemConfig fresh = new NoTotemConfig();
		fresh.save();
		return fresh;
	}

	/** Persist the current settings to disk. */
	public void save() {
		try {
			// Failures are only logged; in-memory settings stay in effect for the session.
			Files.writeString(configPath(), GSON.toJson(this), StandardCharsets.UTF_8);
		} catch (final IOException e) {
			NoTotemAnimation.LOGGER.error("[NoTotemAnimation] Failed to write config.", e);
		}
	}
}
