/*
 * Error exception that carries a list of messages alongside its main message.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListedException extends SfsErrorException
{
	private final List<String> messages;
	
	public ListedException(final String message, final List<String> messages)
	{
		super(message);
		// Copied, so later changes to the caller's list do not show here; a null list throws.
		this.messages = new ArrayList<>(messages);
	}
	
	public List<String> getMessages()
	{
		// A read-only view, so callers cannot alter the stored list.
		return Collections.unmodifiableList(messages);
	}
}
