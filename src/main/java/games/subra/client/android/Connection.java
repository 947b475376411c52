package games.subra.client.android;

import java.net.SocketAddress;

/**
 * Transport whose results and errors go to its ResultHandler.
 */
public interface Connection
{
	int getState();

	void setHandler(ResultHandler handler);

	void send(Object object);

	void connect(String whatAddress, int whatPort);

	ResultHandler getHandler();

	void close();

	SocketAddress getRemoteAddress();

	boolean isConnected();
}
