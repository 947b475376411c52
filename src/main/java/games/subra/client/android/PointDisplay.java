/*
 * Shows a point value and can be shown or hidden.
 */
package games.subra.client.android;

public interface PointDisplay {
	void setPoint(int value);

	void hide();

	void show();
}
