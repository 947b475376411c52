/*
 * Wraps a list of arbitrary objects behind index-based getters that cast on read. No getter checks
 * the item's type, so the wrong getter throws ClassCastException, and an index outside 0..size-1
 * throws IndexOutOfBoundsException from the list.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An ordered array of values, the array counterpart of DataType (same value types, same binary form).
 */
public class AmfValue {
    /**
     * Package-visible backing list; items may be null.
     */
    final List<Object> items;

    public AmfValue() {
        items = new ArrayList<Object>();
    }

    public AmfValue(Collection<?> values) {
        // Copies the collection into a new list, so later changes to the source do not show here.
        items = new ArrayList<Object>(values);
    }

    public int size() {
        return items.size();
    }

    public void add(Object value) {
        items.add(value);
    }

    public Object getObject(int index) {
        return items.get(index);
    }

    public DataType getObjectAt(int index) {
        return (DataType) items.get(index);
    }

    public Integer getInt(int index) {
        Number value = (Number) items.get(index);
        // A null item returns null; a stored Double 3.9 gives 3.
        return value == null ? null : value.intValue();
    }

    public Number getNumber(int index) {
        return (Number) items.get(index);
    }

    public String getString(int index) {
        Object value = items.get(index);
        return value == null ? null : value.toString();
    }

    public Boolean getBool(int index) {
        return (Boolean) items.get(index);
    }

    public AmfValue getArray(int index) {
        Object value = items.get(index);
        // A nested plain Collection is wrapped in a fresh copy on each call, so edits to the
        // returned array do not reach the stored one; a stored AmfValue is returned as it is.
        return value instanceof Collection ? new AmfValue((Collection<?>) value) : (AmfValue) value;
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
