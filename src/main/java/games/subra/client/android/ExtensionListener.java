package games.subra.client.android;

/**
 * Reports a user with the UserFlags chosen, and the moderator's bans.
 */
public interface ExtensionListener {
    void report(String userName, UserFlags flags);

    boolean isModerator();

    void banImage(String userName);

    void banNickname(String userName);
}
