/*
 * Trump picker contract: visibility, saras options toggle and selection listener.
 */
package games.subra.client.android;

public interface HokmSelector {
	void setSarasEnabled(boolean sarasEnabled);

	void show();

	void hide();

	void setOnHokmSelectListener(HokmSelectListener listener);
}
