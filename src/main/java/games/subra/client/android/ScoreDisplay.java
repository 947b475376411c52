/*
 * Accepts one player's score value for display.
 */
package games.subra.client.android;

public interface ScoreDisplay {
    void setPoint(int value);
}
