package games.subra.client.android;

/**
 * Addressed request whose target is a buddy's id, or -1 without a buddy.
 */

public class TypedRequest extends AddressedRequest {

	public TypedRequest(String name, Buddy buddy) {
		this(name, buddy, null);
	}

	public TypedRequest(String name, Buddy buddy, DataType dataType) {
		requestType = 5;
		this.name = name;
		// Type 5. A null buddy becomes target -1, so the target is never null.
		target = buddy != null ? buddy.getId() : -1;
		this.dataType = dataType;
	}

}
