/*
 * Holds a buddy's id, name, active and local flags, plus its buddy variables keyed by variable
 * name; decode builds one from an AMF array. Online status, state and nickname are read from
 * reserved variables whose names start with "$", and that same prefix splits internal variables
 * from user variables. The map is a plain HashMap with no locking.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Represents a buddy. */
public class BuddyImpl implements Buddy {
	/** Deserializes a buddy from the passed value. */
	public static Buddy decode(AmfValue value) {
		// Expected layout: index 0 id, 1 name, 2 active, 3 array of variables, and an optional 4
		// for local; with only four items, local is false.
		Buddy buddy = new BuddyImpl(value.getInt(0), value.getString(1), value.getBool(2), value.size() > 4 ? value.getBool(4) : false);
		AmfValue variables = value.getArray(3);
		for (int i = 0;i < variables.size();i++)
			buddy.addAttribute(BuddyVariableImpl.deserialize(variables.getArray(i)));
		return buddy;
	}
	
	/** The buddy's name. */
	protected String name;
	/** The buddy's id. */
	protected int id;
	/** True if the buddy is active. */
	protected boolean active;
	/** True if the buddy is local. */
	protected boolean local;
	/** The buddy's variables. */
	protected Map<String, BuddyVariable> attributes;
	
	/** Creates a new buddy object. */
	public BuddyImpl(final int id, final String name, final boolean active, final boolean local) {
		this.name = name;
		this.id = id;
		this.active = active;
		this.local = local;
		// Keyed by variable name, so each buddy holds at most one variable per name.
		attributes = new HashMap<String, BuddyVariable>();
	}
	
	/** Creates a new buddy object. */
	public BuddyImpl(final int id, final String name, final boolean active) {
		this(id, name, active, false);
	}
	
	/** Creates a new buddy object. */
	public BuddyImpl(final int id, final String name) {
		this(id, name, false, false);
	}
	
	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public boolean isOnline() {
		// A missing online variable counts as online
		BuddyVariable online = getAttribute("$__BV_ONLINE__");
		// Both parts must hold: the online variable is true or absent, and the id is not negative;
		// for example, id -1 gives false even when the variable is true.
		return (online == null ? true : online.asBoolean()) && id > -1;
	}
	
	@Override
	public boolean isLocal() {
		return local;
	}
	
	@Override
	public String getState() {
		BuddyVariable state = getAttribute("$__BV_STATE__");
		// Returns null when the buddy has no state variable.
		return state == null ? null : state.asString();
	}
	
	@Override
	public String getNickname() {
		BuddyVariable nickname = getAttribute("$__BV_NICKNAME__");
		return nickname == null ? null : nickname.asString();
	}
	
	@Override
	public List<BuddyVariable> getAttributes() {
		// A new list in the map's undefined order; changing it leaves the buddy unchanged.
		return new ArrayList<BuddyVariable>(attributes.values());
	}
	
	@Override
	public BuddyVariable getAttribute(final String name) {
		// Returns null for an unknown name.
		return attributes.containsKey(name) ? attributes.get(name) : null;
	}
	
	@Override
	public boolean hasAttribute(final String name) {
		return attributes.containsKey(name);
	}
	
	@Override
	public List<BuddyVariable> getInternalAttributes() {
		List<BuddyVariable> list = new ArrayList<BuddyVariable>();
		// Names starting with "$", such as "$__BV_STATE__", count as internal; getUserAttributes
		// takes the complement, so each variable lands in exactly one of the two lists.
		for (BuddyVariable variable : attributes.values())
			if (variable.getName().startsWith("$"))
				list.add(variable);
		return list;
	}
	
	@Override
	public List<BuddyVariable> getUserAttributes() {
		List<BuddyVariable> list = new ArrayList<BuddyVariable>();
		for (BuddyVariable variable : attributes.values())
			if (!variable.getName().startsWith("$"))
				list.add(variable);
		return list;
	}
	
	@Override
	public void addAttribute(final BuddyVariable var) {
		attributes.put(var.getName(), var);
	}
	
	@Override
	public void addAttributes(final List<BuddyVariable> vars) {
		for (BuddyVariable var : vars)
			addAttribute(var);
	}
	
	@Override
	public void setId(final int id) {
		this.id = id;
	}
	
	@Override
	public void setActive(final boolean active) {
		this.active = active;
	}
	
	@Override
	public void removeAttribute(final String name) {
		// Does nothing when the name is absent.
		attributes.remove(name);
	}
	
	@Override
	public void removeUserAttributes() {
		// Removes through the iterator, since removing from the map directly inside this loop
		// would throw ConcurrentModificationException; internal variables are kept.
		for (Iterator<BuddyVariable> it = attributes.values().iterator();it.hasNext();) {
			BuddyVariable var = it.next();
			if (!var.getName().startsWith("$"))
				it.remove();
		}
	}
	
	@Override
	public String toString() {
		return "[Buddy: " + name + ", id: " + id + "]";
	}
}
