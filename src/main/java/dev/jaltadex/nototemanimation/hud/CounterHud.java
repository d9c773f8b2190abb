/*
 * Draws a totem counter: each render call first passes the current world to TotemTracker, then, if
 * enabled in config, draws a padded translucent box and the count text at the configured position.
 */
package dev.jaltadex.nototemanimation.hud;

import dev.jaltadex.nototemanimation.TotemTracker;
import dev.jaltadex.nototemanimation.config.NoTotemConfig;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class CounterHud {
    private CounterHud() {}

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null || client.field_1772 == null) return;

        // Runs before the showCounter check, so the tracker still sees the world while the counter
        // is hidden.
        TotemTracker.checkWorld(client.field_1687);

        NoTotemConfig cfg = NoTotemConfig.get();
        if (!cfg.showCounter) return;

        class_327 tr = client.field_1772;
        String text = "Totems: " + TotemTracker.count();
        int x = cfg.counterX;
        int y = cfg.counterY;

        int w = tr.method_1727(text);
        // The box pads the text width by 3 on each side and spans y-3 to y+11; for example, y=10
        // gives 7 to 21.
        context.method_25294(x - 3, y - 3, x + w + 3, y + 9 + 2, 0x90000000);
        context.method_51433(tr, text, x, y, cfg.counterColor, true);
    }
}
