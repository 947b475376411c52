/*
 * Runs one request and reply exchange with the game server, connecting and registering first when
 * needed. start picks where to begin from the connection state, and onEvent walks the rest of the
 * steps. A successful connection triggers the SubraRegister login, and the login event triggers
 * the subclass's sendRequest. The extensionResponse whose cmd equals getCommand() ends the step
 * and passes its params to handleResponse. Four event listeners are attached in start and removed
 * on a failed connection, a login error or the matching reply.
 */
package games.subra.client.android;

abstract class AbstractLoginStep implements EventListener {
    protected Connection connection;
    protected CredentialStore credentials;
    private EventRegistry dispatcher;
    protected TaskDispatcher sender;

    /**
     * Gets the params of the matching reply after the listeners are gone; onEvent discards the
     * returned value.
     */
    protected abstract boolean handleResponse(DataType paramMap);

    /** The command whose reply ends this step. */
    protected abstract String getCommand();

    /**
     * Sends the step's own request once a user is logged in, either directly from start or when
     * the login event arrives.
     */
    protected abstract void sendRequest();

    AbstractLoginStep(Connection connection, EventRegistry dispatcher, TaskDispatcher sender, CredentialStore credentials) {
        this.connection = connection;
        this.dispatcher = dispatcher;
        this.sender = sender;
        this.credentials = credentials;
    }

    /**
     * Does nothing while a connect is in progress. Listeners are added before connecting so that
     * the connection event is not missed. Host and port are the settings CredentialStore reads.
     */
    public void start() {
        if (!this.connection.isConnecting()) {
            addListeners();
            if (!this.connection.isConnected()) {
                this.connection.connect(this.credentials.getServerHost(), this.credentials.getServerPort());
            } else if (this.connection.getMySelf() == null) {
                sendRegister();
            } else {
                sendRequest();
            }
        }
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event.getType().equals("connection")) {
            if (((Boolean) event.getArguments().get("success")).booleanValue()) {
                sendRegister();
                return;
            }
            // A failed connect ends the step, so the listeners are removed before
            // ConnectionFailedEvent is posted.
            removeListeners();
            this.sender.post(new ConnectionFailedEvent());
        } else if (event.getType().equals("loginError")) {
            removeListeners();
            handleLoginError(((Short) event.getArguments().get("errorCode")).shortValue());
        } else if (event.getType().equals("login")) {
            sendRequest();
        } else if (event.getType().equals("extensionResponse") && getCommand().equals(event.getArguments().get("cmd"))) {
            removeListeners();
            handleResponse((DataType) event.getArguments().get("params"));
        }
    }

    private void addListeners() {
        this.dispatcher.addHandler("connection", this);
        this.dispatcher.addHandler("login", this);
        this.dispatcher.addHandler("loginError", this);
        this.dispatcher.addHandler("extensionResponse", this);
    }

    private void removeListeners() {
        this.dispatcher.removeHandler("connection", this);
        this.dispatcher.removeHandler("login", this);
        this.dispatcher.removeHandler("loginError", this);
        this.dispatcher.removeHandler("extensionResponse", this);
    }

    private void sendRegister() {
        DataType params = new DataType();
        params.put("v", 5);
        params.put("dev", this.credentials.getDeviceId());
        // Registration login: empty user name and password in zone SubraRegister, with v set to 5
        // and the device id as extra params.
        this.connection.send(new LoginRequest("", "", "SubraRegister", params));
    }

    private void handleLoginError(short errorCode) {
        // Every error code reaches the screen; 100 is the one the server sends for a refused app version.
        this.sender.post(new ErrorHolder());
    }
}
