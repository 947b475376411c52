/*
 * Declares what a request must provide: validation against a connection, parameter building, and
 * accessors for connection, state and status.
 */
package games.subra.client.android;

public interface RequestHandler {

	public void validate(Connection clientContext) throws ListedException;
	public void setConnected(boolean val);
	public RequestState getState();
	public void setStatus(int status);
	public void addParameters(Connection clientContext) throws SfsErrorException;

	public int getStatus();
	public boolean isConnected();
}
