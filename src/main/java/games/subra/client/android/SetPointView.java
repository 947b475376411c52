/*
 * Receives a team's set-point count for display.
 */
package games.subra.client.android;

public interface SetPointView {
	void setSetPoint(int newSetPoint);
}
