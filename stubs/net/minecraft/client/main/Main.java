// Stand-in for the game's main: a short client session that prints what the mod did.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class Main {
	/** @param args the number of totem pops */
	public static void main(final String[] args) {
		// Unlike the game's main, nothing is launched: the client state is set by hand and the HUD
		// and options screen are drawn once.
		final Minecraft minecraft = Minecraft.getInstance();
		minecraft.connection = new Object();
		minecraft.level = new Object();
		minecraft.gui.extractRenderState(new GuiGraphicsExtractor(), new DeltaTracker());
		final int pops = Integer.parseInt(args[0]);
		for (int i = 0; i < pops; i++) {
			minecraft.gameRenderer.displayItemActivation();
		}
		System.out.println(pops + " totem pops; pop overlay played " + minecraft.gameRenderer.itemActivations + " times");
		final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		minecraft.gui.extractRenderState(graphics, new DeltaTracker());
		System.out.println("HUD: " + graphics.drawn);
		final ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		minecraft.setScreen(api.getModConfigScreenFactory().create(minecraft.screen));
		graphics.drawn.clear();
		minecraft.screen.extractRenderState(graphics, 0, 0, 0f);
		System.out.println("Options screen: " + graphics.drawn);
	}
}
