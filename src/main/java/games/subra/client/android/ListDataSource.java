/*
 * A DataSource over a list that starts empty and can be replaced as a whole.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class ListDataSource<T> implements DataSource<T> {
    protected List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, so later changes to that list show here. Passing null
        // makes get and size throw.
        this.items = items;
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public int size() {
        return items.size();
    }
}
