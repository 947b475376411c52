/*
 * Callbacks that receive a Connection's results, errors and completion.
 */
package games.subra.client.android;

public interface ResultHandler
{
	void onException(Exception ex);

	void onThrowable(Throwable th);

	void onComplete();

	void onResult(Object result);
}
