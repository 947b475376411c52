/*
 * Immutable wrapper for one name string, set at construction.
 */
package games.subra.client.android;

public class ContactName {

    private String name;

    public ContactName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
