// Stand-in for the game's text: a key and arguments, worded by the en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

public final class Component {
	private final String key;
	private final Object[] args;

	private Component(final String key, final Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static Component translatable(final String key, final Object... args) {
		return new Component(key, args);
	}

	/** The text in the lang file of the key's namespace or the game's, else the key. */
	public String getString() {
		// A key with no dot throws here; the game shows the key.
		for (final String namespace : new String[] {key.substring(0, key.indexOf('.')), "minecraft"}) {
			final InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
			final JsonObject lang = in == null ? new JsonObject()
					: JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			if (lang.has(key)) {
				return String.format(lang.get(key).getAsString(), args);
			}
		}
		return key;
	}

	@Override
	public String toString() {
		return getString();
	}
}
