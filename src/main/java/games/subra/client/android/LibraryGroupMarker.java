package games.subra.client.android;

import android.support.annotation.RestrictTo;

/**
 * A marker interface restricted to the library group.
 */
@RestrictTo({ RestrictTo.Scope.LIBRARY_GROUP })
interface LibraryGroupMarker {
}
