package editor;

import app.util.EditorConfig;

/**
 * Singleton EditorSettings
 * Holds an EditorConfig shared across the module.
 */
public final class EditorSettings {
	// Singleton instance - volatile for thread safety
	public static volatile EditorSettings instance;

	// Internal config object
	public final EditorConfig config;

	// Runtime state flags
	public volatile int brightnessState = 1;
	/**
	 * Both flags start at 1; nothing here reads or changes them.
	 */
	public volatile int zoomState = 1;

	public EditorSettings(EditorConfig config) {
		this.config = config;
	}

	/**
	 * Get the singleton instance (default config if not initialized).
	 */
	public static EditorSettings getInstance() {
		// Double-checked locking; instance is volatile so other threads see a fully built object.
		if (instance == null) {
			synchronized (EditorSettings.class) {
				if (instance == null) {
					instance = new EditorSettings(new EditorConfig(null, 5));
				}
			}
		}
		return instance;
	}

	/**
	 * Initialize the singleton with a custom config.
	 */
	public static void initialize(EditorConfig config) {
		synchronized (EditorSettings.class) {
			if (instance == null) {
				instance = new EditorSettings(config);
			}
		}
	}
}
