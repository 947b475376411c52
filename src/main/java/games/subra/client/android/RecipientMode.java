/*
 * Fixed pairing of a send mode with an untyped target; the constructor accepts only modes 0 to 3,
 * the four MODE constants, so 4 or -1 throws IllegalArgumentException.
 */
package games.subra.client.android;

/**
 * A class for recipient message mode
 */

public class RecipientMode {

	public static final int MODE_ALL = 0;
	public static final int MODE_ROOM = 1;
	public static final int MODE_USER = 2;
	public static final int MODE_GROUP = 3;

	private int mode;
	private Object target;

	public RecipientMode(int mode, Object target) {
		if (mode < 0 || mode > 3) {
			throw new IllegalArgumentException("Illegal recipient mode: " + mode);
		}
		this.mode = mode;
		this.target = target;
	}

	public int getMode() {
		return mode;
	}

	public Object getTarget() {
		return target;
	}

}
