/*
 * Buddy variable that also reports whether it is a system variable.
 */
package games.subra.client.android;

public interface BuddyVariable extends BaseVariable
{
	boolean isSystem();
}
