/*
 * Immutable wrapper for one UserInfo, with only a getter.
 */
package games.subra.client.android;

public class ThreadHolder {

    private UserInfo user;

    public ThreadHolder(UserInfo user) {
        this.user = user;
    }

    public UserInfo getUser() {
        return user;
    }
}
