/*
 * Reserved buddy variable names read and written by BuddyListImpl; each starts with "$", so
 * BuddyVariableImpl.isSystem reports them as system.
 */
package games.subra.client.android;

public class BuddyVariableNames 
{
	public static final String ONLINE_VAR_NAME = "$__BV_ONLINE__";
	public static final String STATE_VAR_NAME = "$__BV_STATE__";
	public static final String NICKNAME_VAR_NAME = "$__BV_NICKNAME__";
}
