// Stand-in for Fabric Loader's launcher: one class loader for the game and mods, weaving them with the
// real Mixin; it reads fabric.mod.json, runs the client entrypoints, then the game.
package net.fabricmc.loader.launch;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.platform.launcher.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class Knot extends ClassLoader implements FabricLoader {
	private static final List<String> PARENT_PACKAGES = List.of("java.", "jdk.", "sun.", "org.spongepowered.",
			"org.objectweb.asm.", "org.junit.", "net.fabricmc.");
	private static Knot instance;
	private static IMixinTransformerFactory transformerFactory;
	private JsonObject mod;
	private IMixinTransformer transformer;

	private Knot() {
		super("knot", Knot.class.getClassLoader());
	}

	public static synchronized Knot bootstrap() {
		if (instance == null) {
			instance = new Knot();
			try (InputStream in = instance.getResourceAsStream("fabric.mod.json")) {
				instance.mod = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
				Files.createDirectories(instance.getConfigDir());
				MixinBootstrap.init();
				MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
				for (final JsonElement config : instance.mod.getAsJsonArray("mixins")) {
					Mixins.addConfiguration(config.getAsString());
				}
				final Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
			instance.transformer = transformerFactory.createTransformer();
		}
		return instance;
	}

	@Override
	protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
		if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			final Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) {
					throw new ClassNotFoundException(name);
				}
				final byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (final IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}

	@Override
	public Path getConfigDir() {
		// Relative to the working directory; Fabric Loader gives the config folder inside the game
		// directory.
		return Path.of("config");
	}

	@Override
	public <T> List<T> getEntrypoints(final String key, final Class<T> type) {
		final List<T> entrypoints = new ArrayList<>();
		// Only this mod's fabric.mod.json is read, and each entry must be a plain class name built
		// through its no-argument constructor. Fabric Loader gathers entrypoints from every mod
		// and takes member references. For a key with no entry, this stub throws, while Fabric
		// Loader returns an empty list.
		for (final JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
			try {
				entrypoints.add(type.cast(Class.forName(name.getAsString(), true, this).getConstructor().newInstance()));
			} catch (final ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return entrypoints;
	}

	public static void main(final String[] args) throws ReflectiveOperationException {
		for (final ClientModInitializer mod : bootstrap().getEntrypoints("client", ClientModInitializer.class)) {
			mod.onInitializeClient();
		}
		Class.forName("net.minecraft.client.main.Main", true, instance).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		@Override
		public void offer(final IMixinInternal internal) {
			super.offer(internal);
			if (internal instanceof IMixinTransformerFactory factory) {
				transformerFactory = factory;
			}
		}

		@Override public String getName() { return "Knot"; }
		@Override public boolean isValid() { return true; }
		@Override public IClassProvider getClassProvider() { return this; }
		@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
		@Override public ITransformerProvider getTransformerProvider() { return null; }
		@Override public IClassTracker getClassTracker() { return null; }
		@Override public IMixinAuditTrail getAuditTrail() { return null; }
		@Override public Collection<String> getPlatformAgents() { return List.of(); }
		@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		@Override public InputStream getResourceAsStream(final String name) { return instance.getResourceAsStream(name); }
		@Override public URL[] getClassPath() { return new URL[0]; }
		@Override public Class<?> findClass(final String name) throws ClassNotFoundException { return findClass(name, true); }

		@Override
		public Class<?> findClass(final String name, final boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, instance);
		}

		@Override
		public Class<?> findAgentClass(final String name, final boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, Knot.class.getClassLoader());
		}

		@Override public ClassNode getClassNode(final String name) throws IOException { return getClassNode(name, true, 0); }
		@Override public ClassNode getClassNode(final String name, final boolean transform) throws IOException { return getClassNode(name, transform, 0); }

		@Override
		public ClassNode getClassNode(final String name, final boolean runTransformers, final int readerFlags) throws IOException {
			final ClassNode node = new ClassNode();
			new ClassReader(name).accept(node, readerFlags);
			return node;
		}
	}

	public static final class Properties implements IGlobalPropertyService {
		private record Key(String name) implements IPropertyKey {
		}

		private final Map<IPropertyKey, Object> values = new HashMap<>();

		@Override public IPropertyKey resolveKey(final String name) { return new Key(name); }
		@Override public void setProperty(final IPropertyKey key, final Object value) { values.put(key, value); }
		@Override public <T> T getProperty(final IPropertyKey key) { return getProperty(key, null); }
		@Override public String getPropertyString(final IPropertyKey key, final String fallback) { return Objects.toString(values.get(key), fallback); }

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(final IPropertyKey key, final T defaultValue) {
			return (T) values.getOrDefault(key, defaultValue);
		}
	}

	/** Runs the tests inside the launcher. */
	public static final class SessionListener implements LauncherSessionListener {
		@Override
		public void launcherSessionOpened(final LauncherSession session) {
			Thread.currentThread().setContextClassLoader(bootstrap());
		}
	}
}
