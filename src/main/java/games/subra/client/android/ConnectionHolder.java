/*
 * Gives access to a Connection and a way to end it.
 */
package games.subra.client.android;

public interface ConnectionHolder
{
	Connection getConnection();

	void disconnect();
}
