package games.subra.client.android;

/**
 * The own user's profile: login name, nickname, photo and points, and the requests that change them.
 */
public interface SessionData {
    int getPoints(String game);
    void uploadPhoto(byte[] photo);
    void checkName(String name);
    String getUsername();
    void changeName(String name);
    String getNickname();
    String getPhoto();
}
