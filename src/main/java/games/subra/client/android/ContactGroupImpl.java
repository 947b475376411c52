package games.subra.client.android;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Represents a contact group with all entries. */
public class ContactGroupImpl implements BuddyGroup {
	/** Deserializes a contact group from the passed value. */
	public static BuddyGroup decode(AmfValue value) {
		// Element 0 holds the group id and element 1 the array of entries; each entry is itself an
		// array handed to VariableImpl.deserialize.
		BuddyGroup group = new ContactGroupImpl(value.getInt(0));
		AmfValue entries = value.getArray(1);
		// Entries are keyed by name, so an entry whose name repeats an earlier one replaces it.
		for (int i = 0;i < entries.size();i++)
			group.addEntry(VariableImpl.deserialize(entries.getArray(i)));
		return group;
	}
	
	/** This group's id. */
	private final int id;
	
	/** The address of the contact group. */
	private Address address;
	
	/** The entries in the group. */
	private final Map<String, Variable> entries;
	
	/** Creates a new contact group object with no address and no entries. 
	 * @param id The id of the contact group.
	 * */
	public ContactGroupImpl(final int id) {
		this.id = id;
		// hasEntry, getEntries and both add methods lock on this map itself.
		entries = new HashMap<String, Variable>();
	}
	
	@Override
	public boolean hasEntry(final String name) {
		synchronized (entries) {
			return entries.containsKey(name);
		}
	}
	
	@Override
	public Address getAddress() {
		return address;
	}
	
	/** Sets the address of this contact group. */
	public void setAddress(final Address address) {
		this.address = address;
	}
	
	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public Variable getEntry(final String name) {
		return entries.get(name);
	}
	
	@Override
	public List<Variable> getEntries() {
		synchronized (entries) {
			// Returns a copy, so callers can iterate without the lock and later changes do not
			// show in it.
			return new LinkedList<Variable>(entries.values());
		}
	}
	
	@Override
	public void addEntry(final Variable entry) {
		synchronized (entries) {
			entries.put(entry.getName(), entry);
		}
	}
	
	@Override
	public void addEntries(final List<Variable> entries) {
		synchronized (this.entries) {
			for (Variable v : entries)
				this.entries.put(v.getName(), v);
		}
	}
	
	@Override
	public String toString() {
		return String.format("[id: %s, %s ]", id, entries);
	}
}
