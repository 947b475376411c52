/*
 * Chooses between session login and the registration path, creating a new login step object for
 * each call. login starts SessionLoginStep only when both the stored user name and password are
 * non-empty, and otherwise posts SyncMarker. The mobile and code fields are the only state kept
 * between calls, and the name round reads both of them.
 */
package games.subra.client.android;

/**
 * Drives login and registration. Calls must come in order: submitMobile(mobile, channel), then submitCode(code),
 * then submitName(name). Each later step reuses the mobile number and code kept from the earlier ones.
 */
public class LoginFlow implements MessageSender {
    private String code;
    private Connection connection;
    private CredentialStore credentials;
    private EventRegistry dispatcher;
    private String mobile;
    private TaskDispatcher sender;

    public LoginFlow(Connection connection, TaskDispatcher sender, EventRegistry dispatcher, CredentialStore credentials) {
        this.connection = connection;
        this.sender = sender;
        this.dispatcher = dispatcher;
        this.credentials = credentials;
    }

    @Override
    public void login() {
        // Example: user name "u1" with an empty password fails the check, so registration is
        // requested instead of a session login.
        if (hasCredentials()) {
            startLogin();
        } else {
            requestRegistration();
        }
    }

    @Override
    public void submitMobile(String mobile, MessageChannel verifier) {
        sendMobile(mobile, verifier);
    }

    @Override
    public void submitCode(String code) {
        sendCode(code);
    }

    @Override
    public void submitName(String name) {
        sendName(name);
    }

    @Override
    public String getUsername() {
        return this.credentials.getUsername();
    }

    private boolean hasCredentials() {
        // True only when both values are non-empty; both getters must return non-null strings or
        // equals throws.
        return (this.credentials.getUsername().equals("") || this.credentials.getPassword().equals("")) ? false : true;
    }

    private void startLogin() {
        new SessionLoginStep(this.connection, this.dispatcher, this.credentials, this.sender).start();
    }

    private boolean needsRegistration() {
        return !this.credentials.getUsername().equals("") && this.credentials.getPassword().equals("");
    }

    private void requestRegistration() {
        this.sender.post(new SyncMarker());
    }

    private void sendMobile(String mobile, MessageChannel verifier) {
        // Kept for the code and name rounds, which send it again.
        this.mobile = mobile;
        new MobileLoginStep(this.connection, this.dispatcher, this.sender, this.credentials, mobile, verifier).start();
    }

    private void sendCode(String code) {
        // The code is kept so that sendName can resend it alongside the name.
        this.code = code;
        new CodeLoginStep(this.connection, this.dispatcher, this.sender, this.credentials, this.mobile, code).start();
    }

    private void sendName(String name) {
        // Reuses the mobile number and code from the earlier calls; if those calls were not made,
        // both fields are still null.
        new CodeLoginStep(this.connection, this.dispatcher, this.sender, this.credentials, this.mobile, this.code, name).start();
    }
}
