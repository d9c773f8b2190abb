// Stand-in for Fabric Loader's API, served by the launcher stand-in.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Knot;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return Knot.bootstrap();
	}

	Path getConfigDir();

	<T> List<T> getEntrypoints(String key, Class<T> type);
}
