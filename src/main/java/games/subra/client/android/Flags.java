/*
 * Two integer flag constants, unset and set.
 */
package games.subra.client.android;

/**
 * Flag values.
 */
public class Flags
{
	public static final int FLAG_NONE = 0;
	public static final int FLAG_SET = 1;
}
