package games.subra.client.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Represents an identity of a user with its contact groups. */
public class BuddyList extends Identity {
	/** The local address. Can be <b>null</b>. */
	private Address              local;
	/** The remote address. Can be <b>null</b>. */
	private Address              remote;
	/** The proxy address. Can be <b>null</b>. */
	private Address              proxy;
	
	/** The contact groups of this identity, by id. */
	private Map<Integer, BuddyGroup> groups;
	
	/** Creates a new buddy list object with the passed id and name. */
	public BuddyList(final int id, final String name) {
		super(id, name);
		// The synchronized wrapper makes single get, put and remove calls atomic; iterating its
		// views still needs a lock on the map, as getGroups takes.
		groups = Collections.synchronizedMap(new HashMap<Integer, BuddyGroup>());
	}
	
	/** Creates a new buddy list object with the passed id and nickname. */
	public BuddyList(final int id, final String name, final String nickname) {
		super(id, name, nickname);
		groups = Collections.synchronizedMap(new HashMap<Integer, BuddyGroup>());
	}
	
	/** @return The local address (if any). */
	public Address getLocal() {
		return local;
	}
	
	/** @return The remote address (if any). */
	public Address getRemote() {
		return remote;
	}
	
	/** @return The proxy address (if any). */
	public Address getProxy() {
		return proxy;
	}
	
	/** Sets the local address (as read-only). */
	public void setLocal(final Address local) {
		// Each address can be set once: a second call while one is set throws, even with the same
		// value. Passing null leaves it unset, so a later call still succeeds.
		if (this.local != null)
			throw new IllegalArgumentException("This value is read-only");
		this.local = local;
	}
	
	/** Sets the remote address (as read-only). */
	public void setRemote(final Address remote) {
		if (this.remote != null)
			throw new IllegalArgumentException("This value is read-only");
		this.remote = remote;
	}
	
	/** Sets the proxy address (as read-only). */
	public void setProxy(final Address proxy) {
		if (this.proxy != null)
			throw new IllegalArgumentException("This value is read-only");
		this.proxy = proxy;
	}
	
	/** @param id The id of the contact group to return.
	 * @return The contact group. */
	public BuddyGroup getGroup(final int id) {
		return groups.get(id);
	}
	
	/** @return A copy of the list of all contact groups contained in this buddy list. */
	public List<BuddyGroup> getGroups() {
		// The copy walks the values view, so it must hold the map's lock against a concurrent put
		// or remove.
		synchronized (groups)
		{
			return new LinkedList<BuddyGroup>(groups.values());
		}
	}
	
	/** Adds a contact group to this buddy list. */
	public void addGroup(final BuddyGroup group) {
		// A group whose id is already present replaces the earlier one.
		groups.put(group.getId(), group);
	}
	
	/** @param id Removes the contact group with this id. */
	public void removeGroup(final int id) {
		// Removing an absent id does nothing.
		groups.remove(id);
	}
}
