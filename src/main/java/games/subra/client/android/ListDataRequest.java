package games.subra.client.android;

import java.util.List;

/**
 * Addressed request carrying a data type, a member and a channel list.
 */

public class ListDataRequest extends AddressedRequest {

	public ListDataRequest(DataType dataType, Member room, List<Channel> channelList) {
		// Type 4. The member goes to the member field and the channel list becomes the target.
		// Either may be null via the shorter constructors.
		requestType = 4;
		this.dataType = dataType;
		member = room;
		target = channelList;
	}

	public ListDataRequest(DataType dataType, Member room) {
		this(dataType, room, null);
	}

	public ListDataRequest(DataType dataType) {
		this(dataType, null, null);
	}

}
