/*
 * Loads raw sound resources and plays them by the id that load returns.
 */
package games.subra.client.android;

import android.support.annotation.RawRes;

public interface SoundPlayer {
    int load(@RawRes int id);
    void play(int id);
}
