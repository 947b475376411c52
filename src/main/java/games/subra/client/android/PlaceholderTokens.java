/*
 * Fixed "${...}" placeholder strings held as constants; the private constructor keeps the class
 * from being instantiated.
 */
package games.subra.client.android;

public final class PlaceholderTokens
{
	public static final String NAME = "${N}";
	/**
	 * Same string as Tokens.IS_PRIVATE, and NAME matches Tokens.NAME, so the two sets cannot be
	 * told apart by these values.
	 */
	public static final String IS_PUBLIC = "${ISP}";
	public static final String IS_SECONDARY = "${ISS}";
	public static final String IS_NAMED = "${ISN}";
	public static final String PLAYER_ID = "${PRID}";
	public static final String ACTIVE_REF = "${IAR}";
	
	private PlaceholderTokens() {}
}
