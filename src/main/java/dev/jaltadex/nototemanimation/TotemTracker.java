package dev.jaltadex.nototemanimation;

/**
 * Counts totem pops for the current world/session.
 */
public final class TotemTracker {
	/**
	 * Plain static state with no synchronization; every caller here runs on the render thread.
	 */
	private static int count;
	/** Identity of the last seen world, so the counter resets when you join a new one. */
	private static Object lastWorld;

	private TotemTracker() {
	}

	/** Record one totem pop. */
	public static void increment() {
		// Can overflow past Integer.MAX_VALUE; no cap is applied.
		count++;
	}

	/** Reset the counter (button or world change). */
	public static void reset() {
		count = 0;
	}

	/** Current count for this session. */
	public static int count() {
		return count;
	}

	/**
	 * Auto-reset when the player is in a different world instance than last check.
	 *
	 * @param world the world's connection, kept across dimension changes (its identity is what matters)
	 */
	public static void checkWorld(final Object world) {
		// Compared by reference, not equals, so rejoining even the same world gets a new connection
		// and resets the count.
		if (world != lastWorld) {
			lastWorld = world;
			count = 0;
		}
	}
}
