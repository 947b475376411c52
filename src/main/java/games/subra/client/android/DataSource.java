/*
 * Read-only indexed access to items, as adapter delegates use it.
 */
package games.subra.client.android;

public interface DataSource<T> {
    T get(int position);
    int size();
}
