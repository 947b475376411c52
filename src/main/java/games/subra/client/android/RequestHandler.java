package games.subra.client.android;

/**
 * validate checks a request, and addParameters writes its fields into the outgoing message.
 */
public interface RequestHandler {

	public void validate(ClientContext clientContext) throws ListedException;
	public void setConnected(boolean val);
	public RequestState getState();
	public void setStatus(int status);
	public void addParameters(ClientContext clientContext) throws SfsErrorException;

	public int getStatus();
	public boolean isConnected();
}
