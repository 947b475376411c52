/*
 * Variable with read-only and secret flags that can be read and set.
 */
package games.subra.client.android;

public interface FlaggedVariable extends BaseVariable
{
	void setReadOnly(boolean value);
	void setSecret(boolean value);
	
	boolean isReadOnly();
	boolean isSecret();
}
