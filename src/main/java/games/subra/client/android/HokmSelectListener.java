/*
 * Receives a chosen trump code, 0 to 3 or 7 to 10.
 */
package games.subra.client.android;

public interface HokmSelectListener {
	void onHokmSelected(byte hokm);
}
