/*
 * Request addressed by a RecipientMode: it sets request type 3 and copies the mode's target and
 * mode onto the inherited fields.
 */
package games.subra.client.android;

public class RecipientMessage extends AddressedRequest
{
	public RecipientMessage(String name, RecipientMode recipientMode)
	{
		// In this form the data type is left null.
		this(name, recipientMode, null);
	}

	public RecipientMessage(String name, RecipientMode recipientMode, DataType dataType)
	{
		if (recipientMode == null)
		{
			// Checked first because the mode's target and mode are read below.
			throw new IllegalArgumentException("RecipientMode cannot be null!");
		}

		this.requestType = 3;
		this.name = name;
		this.dataType = dataType;
		this.target = recipientMode.getTarget();
		this.mode = recipientMode.getMode();
	}
}
