/*
 * Request with code 205 that switches buddy-list online status: validate requires the buddy
 * manager to report a connection, then addParameters records the new status locally and sends it
 * under "o".
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

/**
 * initiates online and offline status
 */

public class GoOnlineRequest extends BaseRequest {

	public static final String KEY_ONLINE = "o";
	public static final String KEY_BN = "bn";
	public static final String KEY_BI = "bi";

	private boolean online;

	public GoOnlineRequest(boolean online) {
		super(205);
		this.online = online;
	}

	@Override
	public void validate(Connection ctx) throws ListedException {
		List<String> errors = new ArrayList<String>();

		if (!ctx.getBuddyManager().isConnected()) {
			errors.add("BuddyList is not inited. Please send an InitBuddyRequest first.");
		}

		if (errors.size() > 0) {
			throw new ListedException("GoOnline request error", errors);
		}
	}

	@Override
	public void addParameters(Connection ctx) {
		// The buddy manager's online flag changes while parameters are built, not on any reply.
		ctx.getBuddyManager().setOnline(online);
		params.put(KEY_ONLINE, online);
	}

}
