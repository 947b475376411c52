/*
 * Holds the connection, event registry and task dispatcher that controllers share: subclasses send
 * through the connection, register handlers on the registry and post results through the
 * dispatcher.
 */
package games.subra.client.android;

public abstract class BaseController {
    protected Connection connection;
    protected EventRegistry dispatcher;
    protected TaskDispatcher sender;

    public BaseController(Connection connection, EventRegistry dispatcher, TaskDispatcher sender) {
        this.connection = connection;
        this.dispatcher = dispatcher;
        this.sender = sender;
    }

    public Connection getConnection() {
        return this.connection;
    }

    public EventRegistry getDispatcher() {
        return this.dispatcher;
    }

    public TaskDispatcher getSender() {
        return this.sender;
    }
}
