package games.subra.client.android;

/**
 * Session state accessors for token, host and name, plus loading session bytes.
 */
public interface SessionData {
    int lookupIndex(String id);
    void loadBytes(byte[] sessionBytes);
    void setToken(String token);
    String getToken();
    void setHost(String host);
    String getHost();
    String getName();
}
