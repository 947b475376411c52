package games.subra.client.android;

/** This class holds shared constant values. */
public class Defaults {
	/** The default name. */
	public static final String DEFAULT_NAME = "default";
	/** The key of the UDP request timestamp. */
	public static final String TIMESTAMP_KEY = "$FS_REQUEST_UDP_TIMESTAMP";
}
