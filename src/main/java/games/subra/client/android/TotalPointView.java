/*
 * Receives a team's total point value for display.
 */
package games.subra.client.android;

public interface TotalPointView {
	void setTotalPoint(int newTotalPoint);
}
