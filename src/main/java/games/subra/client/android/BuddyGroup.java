/*
 * Exposes a group's id, address and named entries, with lookup by name and bulk addition.
 */
package games.subra.client.android;

import java.util.List;

/** A contact group with its entries; ContactGroupImpl is the implementation. */
public interface BuddyGroup {
	boolean hasEntry(String name);

	Address getAddress();

	int getId();

	Variable getEntry(String name);

	List<Variable> getEntries();

	void addEntry(Variable entry);

	void addEntries(List<Variable> entries);
}
