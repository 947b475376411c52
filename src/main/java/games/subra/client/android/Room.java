package games.subra.client.android;

import java.util.List;

/** Represents a group of members. */
public interface Room {
	/**
	 * Slots are addressed by int index here and in isSlotFree, isSlotTaken and getMemberAt.
	 */
	void moveMember(Member user, int fromIndex, int slotIndex);
	
	void setMemberName(Member user, String newName);
	
	boolean hasMember(String name);
	
	void setName(String name);
	
	boolean isSlotFree(int slotIndex);
	
	List<String> getMemberNames();
	
	boolean hasMemberWith(String name, String value);
	
	Member getMemberAt(int index);
	
	Member removeMember(Member user);
	
	List<Member> getMembers();
	
	void removeMembersOf(Channel channel);
	
	void removeByName(String user);
	
	boolean isNameTaken(String value);
	
	Member getMember(String name);
	
	List<Member> getMemberObjects();
	
	Connection getSettings();
	
	void setHost(Member user);
	
	void setMemberMuted(Member user, boolean muted);
	
	List<Member> getMembersIn(Channel channel);
	
	void addMember(Member member);
	
	void setSize(int size);
	
	void setOwnerAdmin(Member user, boolean value);
	
	boolean isSlotTaken(int slotIndex, String requestOutcome);
	
	/**
	 * Like removeMember, returns a Member, but also takes the silently flag.
	 */
	Member removeMemberSilently(Member user, boolean silently);
	
	int getSize();
	
	List<Member> getMembersNamed(String name);
	
	void kick(String screenId);
	
	String getName();
	
}
