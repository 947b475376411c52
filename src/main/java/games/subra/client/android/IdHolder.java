/*
 * Immutable wrapper for one int id, set at construction.
 */
package games.subra.client.android;

public class IdHolder {

    private int id;

    public IdHolder(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
