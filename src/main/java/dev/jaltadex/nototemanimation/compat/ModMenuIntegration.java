package dev.jaltadex.nototemanimation.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.jaltadex.nototemanimation.gui.NoTotemScreen;

/** ModMenu integration: exposes the options screen via the mod list. */
public final class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The constructor takes the parent screen, so closing returns to the mod list.
		return NoTotemScreen::new;
	}
}
