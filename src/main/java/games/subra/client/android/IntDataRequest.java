package games.subra.client.android;

/**
 * Addressed request whose target is an int.
 */

public class IntDataRequest extends AddressedRequest {

	public IntDataRequest(String name, int user, DataType dataType) {
		// Type 1. The int is boxed into target, and dataType may be null.
		requestType = 1;
		this.name = name;
		target = user;
		this.dataType = dataType;
	}

	public IntDataRequest(String name, int user) {
		this(name, user, null);
	}

}
