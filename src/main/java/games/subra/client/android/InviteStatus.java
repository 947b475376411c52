package games.subra.client.android;

/** Represents a status for an invite to a user. */
public class InviteStatus {
	/** Accepted. */
	public static final int ACCEPTED = 0x0;
	/** Refused. */
	public static final int REFUSED  = 0x1;
	/** Expired. */
	public static final int EXPIRED  = 0xFF;
	/** Don't allow to instantiate. */
	private InviteStatus() {
		// Throws even when reached through reflection, so the class only ever holds constants.
		throw new UnsupportedOperationException("This class can't be instantiated");
	}
	/** @return The name of the passed invite status constant. */
	public static String describe(final int status) {
		String result = null;
		switch (status) {
			case ACCEPTED: result = "ACCEPTED"; break;
			case REFUSED : result = "REFUSED" ; break;
			case EXPIRED : result = "EXPIRED" ; break;
			// Any other value, e.g. 2, gives "UNKNOWN", never null.
			default: result = "UNKNOWN";
		}
		return result;
	}
}
