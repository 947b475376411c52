package games.subra.client.android;

/**
 * LoginFlow treats an empty username or password as missing.
 */
public interface CredentialStore {
    int getAttempts();

    String getDeviceId();

    String getPassword();

    String getUsername();

    void reset();

    void setPassword(String password);

    void setUsername(String username);

    /** The game server's host: a setting, by default Config.SERVER_HOST. */
    String getServerHost();

    /** The game server's port: a setting, by default Config.SERVER_PORT. */
    int getServerPort();
}
