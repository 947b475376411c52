package games.subra.client.android;

import java.util.List;

/** Access to the buddies and the own buddy variables. */
public interface Roster {
	boolean hasBuddy(String name);
	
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
	
	List<Buddy> getOfflineBuddies();
	
	String getNickname();
	
	void addAttribute(BuddyVariable attr);
	
	Buddy findBuddyByNickname(String nickname);
	
	Buddy findBuddy(String m);
	
	void clear();
	
	void addAttributes(List<BuddyVariable> arr);
	
	void setMyOnlineState(boolean onlineState);
	
	void setGroupNames(List<String> names);
	
	Buddy getBuddyByName(String user);
	
	String getState();
	
	void addBuddy(Buddy item);
	
	/**
	 * setState and setNickname write the own state and nickname buddy variables.
	 */
	void setState(String state);
	
	List<Buddy> getOnlineBuddies();
	
	List<BuddyVariable> getAttributes();
	
	void setNickname(String nickname);
	
	List<Buddy> getAllBuddies();
}
