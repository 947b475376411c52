/*
 * A SparseArray of Parcelable values that can itself be written to a Parcel and rebuilt from one.
 * writeToParcel puts the size first, then all keys, then all values, and the Parcel constructor
 * reads them back in exactly that order, so the two must change together. CREATOR sends both
 * creation paths, with or without a class loader, to that constructor.
 */
package games.subra.client.android;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

@android.support.annotation.RestrictTo(android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP)
public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Copies into parallel arrays in index order; keyAt is ascending, so the keys go out
        // sorted.
        final int size = size();
        final int[] keys = new int[size];
        final Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        // The size goes first so the reader can allocate a key array of the right length before
        // readIntArray.
        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    public ParcelableSparseArray() {}

    public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
        // Reads the size before the keys, since readIntArray fills an array that already has to
        // match the written length.
        final int size = parcel.readInt();
        final int[] keys = new int[size];
        parcel.readIntArray(keys);
        // The loader is used to load each value's class; the creator path without a loader passes
        // null.
        final Parcelable[] values = parcel.readParcelableArray(loader);
        for (int i = 0; i < size; i++) {
            // put rebuilds the mapping; each key lines up with the value at the same index.
            put(keys[i], values[i]);
        }

    }

    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR
            = new ClassLoaderCreator<ParcelableSparseArray>() {
        @Override
        public ParcelableSparseArray createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
            return fromParcel(in, loader);
        }

        public ParcelableSparseArray fromParcel(Parcel in, ClassLoader loader) {
            return new ParcelableSparseArray(in, loader);
        }

        public ParcelableSparseArray fromParcel(Parcel in) {
            return new ParcelableSparseArray(in, null);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return arrayOf(size);
        }

        public ParcelableSparseArray[] arrayOf(int size) {
            return new ParcelableSparseArray[size];
        }
    };
}
