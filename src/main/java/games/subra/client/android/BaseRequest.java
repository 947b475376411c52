/*
 * Holds a request's fixed id, a parameter map that subclasses fill, and the state, status and
 * connected values that are set from outside while the request is sent.
 */
package games.subra.client.android;

/**
 * A system request: its id and the parameters addParameters writes into params. The Connection
 * calls validate, then addParameters, then sends id and params.
 */
public abstract class BaseRequest implements RequestHandler {
    private final int id;
    /**
     * Created per instance, so requests never share parameters.
     */
    protected DataType params = new DataType();
    /**
     * Every request starts as NEW until setState changes it.
     */
    private RequestState state = RequestState.NEW;
    private int status;
    private boolean connected;

    protected BaseRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public DataType getParams() {
        return params;
    }

    /**
     * Throwing ListedException here stops the request before any parameter is written.
     */
    @Override
    public abstract void validate(Connection ctx) throws ListedException;

    @Override
    public abstract void addParameters(Connection ctx) throws SfsErrorException;

    @Override
    public RequestState getState() {
        return state;
    }

    public void setState(RequestState state) {
        this.state = state;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setConnected(boolean val) {
        connected = val;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
