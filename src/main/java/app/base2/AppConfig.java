package app.base2;

/**
 * Single-element enum, so INSTANCE is one shared, mutable config for the whole process.
 */
public enum AppConfig {
	INSTANCE;
	
	/**
	 * Whether the screen orientation is locked to {@link #requestedOrientation}.
	 */
	public boolean lockOrientation = false;
	/**
	 * The orientation used in conjunction with {@link #lockOrientation}.<br><br>
	 * Do not use this without checking {@link #lockOrientation}.
	 */
	public int requestedOrientation;
	
}
