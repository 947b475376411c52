/*
 * Event that carries one UserInfo, set once at construction.
 */
package games.subra.client.android;

public class ThreadEvent {

    private UserInfo user;

    public ThreadEvent(UserInfo user) {
        this.user = user;
    }

    public UserInfo getUser() {
        return user;
    }
}
