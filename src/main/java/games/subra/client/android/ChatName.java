/*
 * Immutable wrapper that carries one name string, set once in the constructor.
 */
package games.subra.client.android;

public class ChatName {

    private String name;

    public ChatName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
