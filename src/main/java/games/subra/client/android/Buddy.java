/*
 * Describes a buddy's identity, presence flags, nickname and buddy variables, which split into
 * internal and user-set groups, with methods to add, look up and remove variables by name.
 */
package games.subra.client.android;

import java.util.List;

/** A buddy in the own buddy list, with its buddy variables. BuddyImpl is the implementation. */
public interface Buddy {
	int getId();

	String getName();

	boolean isActive();

	boolean isOnline();

	/** True for a temporary buddy: a stranger who wrote to the own user. */
	boolean isLocal();

	String getState();

	String getNickname();

	List<BuddyVariable> getAttributes();

	BuddyVariable getAttribute(String name);

	boolean hasAttribute(String name);

	List<BuddyVariable> getInternalAttributes();

	List<BuddyVariable> getUserAttributes();

	void addAttribute(BuddyVariable var);

	void addAttributes(List<BuddyVariable> vars);

	void setId(int id);

	void setActive(boolean active);

	void removeAttribute(String name);

	void removeUserAttributes();
}
