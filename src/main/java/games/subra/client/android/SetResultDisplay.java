/*
 * Contract for a view that shows a round's result from set points, a result value and a takhte
 * flag, and that can hide it.
 */
package games.subra.client.android;

public interface SetResultDisplay {

    void showResult(int setPoints, int result, boolean takhte);

    void hide();
}
