package games.subra.client.android;

import java.util.List;

/** Access to the buddies and the own buddy variables. */
public interface Roster {
	boolean hasAttribute(String string);
	
	boolean isConnected();
	
	/**
	 * Buddies can be looked up by index, by id or by name.
	 */
	Buddy getBuddyAt(int index);
	
	BuddyVariable getAttribute(String name);
	
	void setOnline(boolean b);
	
	List<String> getAttributeNames();
	
	Buddy getBuddyById(int id);
	
	boolean isLoggedIn();
	
	List<Buddy> getBuddies();
	
	String getHost();
	
	void addAttribute(BuddyVariable attr);
	
	Buddy removeBuddy(String m);
	
	Buddy findBuddy(String m);
	
	void clear();
	
	void addAttributes(List<BuddyVariable> arr);
	
	void setAway(boolean b);
	
	void setGroupNames(List<String> names);
	
	Buddy getBuddyByName(String user);
	
	String getLogin();
	
	void addBuddy(Buddy item);
	
	/**
	 * Both clearAttribute and removeAttribute take an attribute name.
	 */
	void clearAttribute(String name);
	
	List<Buddy> getOnlineBuddies();
	
	List<BuddyVariable> getAttributes();
	
	void removeAttribute(String name);
	
	List<Buddy> getOfflineBuddies();
}
