/*
 * Stores entries in insertion order in a doubly linked list, finding keys by a linear equals scan
 * from the head. Iterators survive removals made while they run. Every iterator handed out is kept
 * weakly in mIterators, and remove notifies each of them before unlinking the node, so each can
 * move off it. There is no replacing put; putIfAbsent only adds absent keys and returns the
 * existing value otherwise. Ascending and descending iterators stop at the end captured when they
 * were made, while forwardIterator follows live links and also reaches nodes appended later.
 */
package games.subra.client.android;

import static android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(LIBRARY_GROUP)
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * mStart is the eldest node and mEnd the newest; both are null exactly when the map is empty.
     */
    private Node<K, V> mStart;
    private Node<K, V> mEnd;
    /**
     * Weak keys let an iterator drop out once nothing else references it, so abandoned iterators
     * stop receiving removal notices; the Boolean value is always false and not read.
     */
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> mIterators = new WeakHashMap<>();
    private int mSize = 0;

    protected Node<K, V> find(K k) {
        // Cost grows with the number of entries, since lookup walks the list; an absent key
        // returns null.
        Node<K, V> v = mStart;
        while (v != null) {
            if (v.key.equals(k)) {
                break;
            }
            v = v.next;
        }
        return v;
    }

    public V putIfAbsent(@NonNull K k, @NonNull V v) {
        // An existing key keeps its value: with a=1 stored, putIfAbsent(a, 2) returns 1 and the
        // map still holds a=1.
        Node<K, V> entry = find(k);
        if (entry != null) {
            return entry.value;
        } else {
            appendNode(k, v);
            return null;
        }
    }

    protected SafeIterableMap.Node<K, V> appendNode(@NonNull K key, @NonNull V v) {
        // Always appends at the tail without checking for an existing key; putIfAbsent does that
        // check first.
        Node<K, V> newNode = new Node<>(key, v);
        mSize++;
        if (mEnd == null) {
            mStart = mEnd = newNode;
            return newNode;
        }
        mEnd.next = newNode;
        newNode.previous = mEnd;
        mEnd = newNode;
        return newNode;
    }

    public V remove(@NonNull K k) {
        Node<K, V> toRemove = find(k);
        if (toRemove == null) {
            return null;
        }
        mSize--;
        // Iterators are told before the node's links change, so each can still follow
        // toRemove.previous and toRemove.next to reposition.
        if (!mIterators.isEmpty()) {
            for (SafeIterableMap.NodeRemovalListener<K, V> iter : mIterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }

        // Removing the head moves mStart to the next node, and removing the tail moves mEnd back;
        // for a single node both become null.
        if (toRemove.previous != null) {
            toRemove.previous.next = toRemove.next;
        } else {
            mStart = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.previous = toRemove.previous;
        } else {
            mEnd = toRemove.previous;
        }

        // The removed node's links are cleared only after every iterator has moved off it.
        toRemove.next = toRemove.previous = null;
        return toRemove.value;
    }

    public int size() {
        return mSize;
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The iterator is fixed to the current head and tail; entries appended later are not
        // visited, because it stops at the captured end.
        SafeIterableMap.AscendingIterator<K, V> iterator = new SafeIterableMap.
                AscendingIterator<>(mStart, mEnd);
        mIterators.put(iterator, false);
        return iterator;
    }

    public Iterator<Map.Entry<K, V>> descendingIterator() {
        SafeIterableMap.DescendingIterator<K, V> iterator =
                new SafeIterableMap.DescendingIterator<>(mEnd, mStart);
        mIterators.put(iterator, false);
        return iterator;
    }

    public SafeIterableMap<K, V>.ForwardIterator forwardIterator() {
        ForwardIterator iterator = new ForwardIterator();
        mIterators.put(iterator, false);
        return iterator;
    }

    /**
     * eldest and newest return null on an empty map.
     */
    public Map.Entry<K, V> eldest() {
        return mStart;
    }

    public Map.Entry<K, V> newest() {
        return mEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }

        SafeIterableMap<K, V> map = (SafeIterableMap<K, V>) obj;
        // Equality is order-sensitive: same size and, position by position, entries with equal key
        // and value.
        if (size() != map.size()) {
            return false;
        }

        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }

        // True only when both iterations ran out together.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public String toString() {
        // Entries print as key=value in insertion order, for example "[a=1, b=2]".
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }

    /**
     * Callback through which remove tells each live iterator about a node about to be unlinked.
     */
    interface NodeRemovalListener<K, V> {

        void onNodeRemoved(@NonNull SafeIterableMap.Node<K, V> v);
    }

    /**
     * Key and value are final, and setValue throws, so an entry cannot change after insertion;
     * only its links do.
     */
    static class Node<K, V> implements Map.Entry<K, V> {

        @NonNull
        final K key;
        @NonNull
        final V value;

        SafeIterableMap.Node<K, V> next;
        SafeIterableMap.Node<K, V> previous;

        Node(@NonNull K key, @NonNull V v) {
            this.key = key;
            this.value = v;
        }

        @NonNull
        @Override
        public K getKey() {
            return key;
        }

        @NonNull
        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof SafeIterableMap.Node)) {
                return false;
            }

            SafeIterableMap.Node node = (SafeIterableMap.Node) obj;
            // Compares key and value only, not the node's position in the list.
            return key.equals(node.key) && value.equals(node.value);
        }
    }

    /**
     * Starts before the head and follows live next links, so entries appended during iteration are
     * reached.
     */
    private class ForwardIterator implements SafeIterableMap.NodeRemovalListener<K, V>,
            Iterator {

        private SafeIterableMap.Node<K, V> mCurrent;
        private boolean mBeforeStart = true;

        @Override
        public Object next() {
            return nextEntry();
        }

        @Override
        public void onNodeRemoved(@NonNull SafeIterableMap.Node<K, V> v) {
            // When the current node is removed, the iterator steps back to its predecessor, so the
            // next step reads the successor after unlinking. Over A, B, C with current B, removing
            // B sets current to A, and next returns C. Removing the head sets mBeforeStart, so
            // iteration restarts at the new head.
            if (v == mCurrent) {
                mCurrent = mCurrent.previous;
                mBeforeStart = mCurrent == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (mBeforeStart) {
                return mStart != null;
            }
            // hasNext reads the live list, so an append after the last returned entry makes it
            // true again.
            return mCurrent != null && mCurrent.next != null;
        }

        public Map.Entry<K, V> nextEntry() {
            if (mBeforeStart) {
                mBeforeStart = false;
                mCurrent = mStart;
            } else {
                // Past the end this returns null rather than throwing.
                mCurrent = mCurrent != null ? mCurrent.next : null;
            }
            return mCurrent;
        }
    }

    /**
     * Walks from newest to oldest by swapping the meaning of next and previous.
     */
    private static class DescendingIterator<K, V> extends SafeIterableMap.NodeIterator<K, V> {

        DescendingIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        SafeIterableMap.Node<K, V> nextOf(SafeIterableMap.Node<K, V> v) {
            return v.previous;
        }

        @Override
        SafeIterableMap.Node<K, V> previousOf(SafeIterableMap.Node<K, V> v) {
            return v.next;
        }
    }

    static class AscendingIterator<K, V> extends SafeIterableMap.NodeIterator<K, V> {

        AscendingIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        SafeIterableMap.Node<K, V> nextOf(SafeIterableMap.Node<K, V> v) {
            return v.next;
        }

        @Override
        SafeIterableMap.Node<K, V> previousOf(SafeIterableMap.Node<K, V> v) {
            return v.previous;
        }
    }

    /**
     * mCurrent is the node the next call returns, and mEnd the last node to return; removals
     * adjust both so iteration neither revisits nor skips surviving entries.
     */
    private abstract static class NodeIterator<K, V>
            implements SafeIterableMap.NodeRemovalListener<K, V>, Iterator {

        SafeIterableMap.Node<K, V> mEnd;
        SafeIterableMap.Node<K, V> mCurrent;

        NodeIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> end) {
            mEnd = end;
            mCurrent = start;
        }

        @Override
        public Object next() {
            return nextEntry();
        }

        @Override
        public boolean hasNext() {
            return mCurrent != null;
        }

        @Override
        public void onNodeRemoved(@NonNull SafeIterableMap.Node<K, V> v) {
            // If the node being removed is both the next to return and the last, nothing is left
            // to visit and iteration ends.
            if (mEnd == v && v == mCurrent) {
                mCurrent = null;
                mEnd = null;
            }

            // A removed end moves one step back toward the start, so the new end is the last
            // surviving node in range.
            if (mEnd == v) {
                mEnd = previousOf(mEnd);
            }

            // A removed current node is stepped past using its still-intact links. Ascending over
            // A, B, C at current B, removing B makes current C.
            if (mCurrent == v) {
                mCurrent = advance();
            }
        }

        private SafeIterableMap.Node<K, V> advance() {
            // Reaching the end, or an end cleared by removal, stops iteration.
            if (mCurrent == mEnd || mEnd == null) {
                return null;
            }
            return nextOf(mCurrent);
        }

        public Map.Entry<K, V> nextEntry() {
            // The node is returned before advancing; after the last entry, next returns null
            // instead of throwing.
            Node<K, V> result = mCurrent;
            mCurrent = advance();
            return result;
        }

        abstract SafeIterableMap.Node<K, V> nextOf(SafeIterableMap.Node<K, V> v);

        abstract SafeIterableMap.Node<K, V> previousOf(SafeIterableMap.Node<K, V> v);
    }
}
