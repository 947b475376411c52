package games.subra.client.android;

/**
 * Holds the state's choices array from when hand revealing was turned on.
 */
public class ChoicesEvent {
	private Hand[] choices;

	public ChoicesEvent(Hand[] choices) {
		this.choices = choices;
	}

	public Hand[] getChoices() {
		return choices;
	}
}
