package games.subra.client.android;

import java.net.SocketAddress;
import java.util.List;
import java.util.logging.Logger;

/**
 * The client object: transport whose results and errors go to its ResultHandler, and the client's
 * model of the session, kept up to date from the server's events before they are dispatched.
 */
public interface Connection
{
	int getState();

	void setHandler(ResultHandler handler);

	void send(Object object);

	void connect(String host, int port);

	ResultHandler getHandler();

	void close();

	SocketAddress getRemoteAddress();

	boolean isConnected();

	/** Connects again to the last host and port. */
	void connect();

	boolean isConnecting();

	void setDebug(boolean debug);

	Logger getLogger();

	void addEventListener(String type, BusListener listener);

	void removeEventListener(String type, BusListener listener);

	/** The zone logged in to, null when not logged in. */
	String getZone();

	/** The own user, null when not logged in. */
	Channel getMySelf();

	Member getLastJoinedRoom();

	List<Member> getJoinedRooms();

	List<Member> getRoomList();

	Member getRoomById(int id);

	Roster getBuddyManager();
}
