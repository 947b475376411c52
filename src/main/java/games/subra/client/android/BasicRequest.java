package games.subra.client.android;

/**
 * Addressed request with a name, a data type and an optional member.
 */

public class BasicRequest extends AddressedRequest {

	public BasicRequest(String name, DataType dataType, Member member) {
		// Type 0. The target is left unset here, and member and dataType may be null via the
		// shorter constructors.
		requestType = 0;
		this.name = name;
		this.member = member;
		this.dataType = dataType;
	}

	public BasicRequest(String name, DataType dataType) {
		this(name, dataType, null);
	}

	public BasicRequest(String name) {
		this(name, null, null);
	}

}
