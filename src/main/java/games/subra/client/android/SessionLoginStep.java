/*
 * Logs into the Subra zone with the stored credentials and posts ReadyMarker once that login
 * holds. start posts ReadyMarker at once if a user is already logged in there. Otherwise it
 * attaches five listeners and then connects, logs out a user of another zone first, or sends the
 * login. onEvent chains the replies: a successful connection, connectionResume and logout each
 * lead to sendLogin. login, loginError and a failed connection remove the listeners and post the
 * outcome.
 */
package games.subra.client.android;

public class SessionLoginStep implements EventListener {
    private Connection connection;
    private CredentialStore credentials;
    private EventRegistry dispatcher;
    private TaskDispatcher sender;

    public SessionLoginStep(Connection connection, EventRegistry dispatcher, CredentialStore credentials, TaskDispatcher sender) {
        this.connection = connection;
        this.dispatcher = dispatcher;
        this.credentials = credentials;
        this.sender = sender;
    }

    public void start() {
        // Example: a user logged in to another zone such as SubraRegister enters this branch;
        // being connected, it sends LogoutRequest, and the logout event then calls sendLogin.
        if (this.connection.getMySelf() == null || !this.connection.getZone().equals("Subra")) {
            // While a connect is in progress nothing is registered or sent.
            if (!this.connection.isConnecting()) {
                addListeners();
                if (!this.connection.isConnected()) {
                    this.connection.connect(this.credentials.getServerHost(), this.credentials.getServerPort());
                } else if (this.connection.getMySelf() != null) {
                    this.connection.send(new LogoutRequest());
                } else {
                    sendLogin();
                }
            }
        } else {
            this.sender.post(new ReadyMarker());
        }
    }

    @Override
    public void onEvent(BusEvent event) {
        if (event.getType().equals("connection")) {
            if (((Boolean) event.getArguments().get("success")).booleanValue()) {
                sendLogin();
                return;
            }
            removeListeners();
            this.sender.post(new ConnectionFailedEvent());
        } else if (event.getType().equals("connectionResume") || event.getType().equals("logout")) {
            sendLogin();
        } else if (event.getType().equals("login")) {
            removeListeners();
            this.sender.post(new ReadyMarker());
        } else if (event.getType().equals("loginError")) {
            removeListeners();
            handleLoginError(((Short) event.getArguments().get("errorCode")).shortValue());
        }
    }

    private void addListeners() {
        this.dispatcher.addHandler("connection", this);
        this.dispatcher.addHandler("connectionResume", this);
        this.dispatcher.addHandler("logout", this);
        this.dispatcher.addHandler("login", this);
        this.dispatcher.addHandler("loginError", this);
    }

    private void removeListeners() {
        this.dispatcher.removeHandler("connection", this);
        this.dispatcher.removeHandler("connectionResume", this);
        this.dispatcher.removeHandler("logout", this);
        this.dispatcher.removeHandler("login", this);
        this.dispatcher.removeHandler("loginError", this);
    }

    private void sendLogin() {
        DataType params = new DataType();
        params.put("v", 5);
        params.put("dev", this.credentials.getDeviceId());
        // Same extra params as the registration login, but with the stored user name and password
        // and zone Subra.
        this.connection.send(new LoginRequest(this.credentials.getUsername(), this.credentials.getPassword(), "Subra", params));
    }

    private void handleLoginError(short errorCode) {
        // Code 100 keeps the stored credentials and shows an error. Any other code resets them and
        // posts SyncMarker, the event LoginFlow posts when no credentials exist.
        if (errorCode == 100) {
            this.sender.post(new ErrorHolder());
            return;
        }
        this.credentials.reset();
        this.sender.post(new SyncMarker());
    }
}
