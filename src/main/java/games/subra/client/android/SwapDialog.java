/*
 * Controls the swap prompt: arrow direction, action button, hiding and click callback.
 */
package games.subra.client.android;

public interface SwapDialog {
	void showArrow(SwapDirection direction);

	void showButton();

	void hideButton();

	void hide();

	void setOnSwapClickListener(SwapClickListener listener);

	interface SwapClickListener {
		void onSwapClick();
	}
}
