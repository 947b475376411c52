/*
 * Immutable wrapper for one int count, set at construction.
 */
package games.subra.client.android;

public class CountHolder {

    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
