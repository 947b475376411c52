/*
 * Shows a trump code; HokmIconView maps the codes to images.
 */
package games.subra.client.android;

public interface HokmView {
	void setHokm(int hokm);
}
