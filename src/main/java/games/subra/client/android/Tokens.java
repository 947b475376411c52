/*
 * "${...}" placeholder strings held as constants; the private constructor keeps the class from
 * being instantiated.
 */
package games.subra.client.android;

public final class Tokens
{
	/**
	 * These fields are static but not final, so any code can reassign them for every user of the
	 * class.
	 */
	public static String NAME = "${N}";
	public static String GROUP = "${G}";
	public static String MAX_USERS = "${MXU}";
	public static String MAX_SESSIONS = "${MXS}";
	public static String USER_COUNT = "${UC}";
	public static String SESSION_COUNT = "${SC}";
	public static String IS_GROUP = "${ISG}";
	public static String IS_PRIVATE = "${ISP}";
	public static String HAS_PARAM = "${HFP}";
	public static String IS_STATE = "${IST}";
	
	private Tokens(){}
}
