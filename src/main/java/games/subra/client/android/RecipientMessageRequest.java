/*
 * Builds request type 2; the RecipientMode is checked for null first because its target and mode
 * are read at once, while name and data type may be null.
 */
package games.subra.client.android;

/**
 * Addressed request whose target and mode come from a {@link RecipientMode}.
 */

public class RecipientMessageRequest extends AddressedRequest {

	public RecipientMessageRequest(String name, RecipientMode recipientMode, DataType dataType) {
		if (recipientMode == null) {
			throw new IllegalArgumentException("RecipientMode cannot be null!");
		}

		requestType = 2;
		this.name = name;
		this.dataType = dataType;
		target = recipientMode.getTarget();
		mode = recipientMode.getMode();
	}

	public RecipientMessageRequest(String name, RecipientMode recipientMode) {
		this(name, recipientMode, null);
	}
}
