/*
 * Declares a collection of members arranged under string group ids: rooms can be looked up by id,
 * by name or within a group, and added, replaced or removed in the same ways. Each room gives
 * access to its Connection. addRoom and replaceRoom each have a form with a flag that decides
 * whether a missing group gets added.
 */
package games.subra.client.android;

import java.util.List;

/** Represents a group of members. */
public interface Room {
	/**
	 * Sets the room's level and type.
	 */
	void setRoomLevelAndType(Member room, int level, int type);
	
	void setMemberName(Member user, String newName);
	
	boolean containsGroup(String groupId);
	
	void addGroup(String groupId);
	
	boolean containsRoom(int id);
	
	List<String> getRoomGroups();
	
	boolean containsRoomInGroup(String name, String groupId);
	
	Member getRoomById(int id);
	
	/**
	 * Returns a Member; the overload below adds the group flag.
	 */
	Member replaceRoom(Member room);
	
	List<Member> getMembers();
	
	void removeUser(Channel user);
	
	void removeGroup(String groupId);
	
	boolean isNameTaken(String value);
	
	Member getMember(String name);
	
	List<Member> getJoinedRooms();
	
	Connection getConnection();
	
	void removeRoom(Member room);
	
	/**
	 * The flag decides whether a missing group is added along with the room.
	 */
	void addRoom(Member room, boolean addGroupIfMissing);
	
	List<Member> getMembersIn(Channel channel);
	
	void addRoom(Member room);
	
	void removeRoomById(int id);
	
	void setRoomHidden(Member room, boolean hidden);
	
	boolean containsRoomInGroup(int id, String groupId);
	
	/**
	 * Like replaceRoom(Member), but also takes the addToGroupIfMissing flag.
	 */
	Member replaceRoom(Member room, boolean addToGroupIfMissing);
	
	int getSize();
	
	List<Member> getRoomListFromGroup(String groupId);
	
	void removeRoomByName(String name);
	
	String getName();
	
}
