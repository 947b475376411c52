/*
 * Declares the view of a channel: its user variables, reachable both as a UserVariable list and as
 * a name-to-object map, its role checks, an AOI entry point, its user manager and player ids.
 * getPlayerId has two forms, one without a room and one per Member room, and the room-based player
 * id is set and removed through setPlayerId and removePlayerId.
 */
package games.subra.client.android;

import java.util.List;
import java.util.Map;

/** Represents a channel. */
public interface Channel {
	Address getAOIEntryPoint();
	
	String getName();
	
	void setUserManager(UserManager userManager);
	
	boolean isModerator();
	
	boolean isJoinedInRoom(Member room);
	
	int getPlayerId();
	
	boolean isStandardUser();
	
	void setParams(final Map<String, Object> params);
	
	boolean isPlayerInRoom(final Member room);
	
	boolean isSpectatorInRoom(final Member room);
	
	void addParam(UserVariable param);
	
	int getId();
	
	boolean isGuest();
	
	int getPlayerId(final Member room);
	
	void setAOIEntryPoint(final Address address);
	
	boolean isAdmin();
	
	void setId(int id);
	
	void removePlayerId(Member room);
	
	boolean hasParam(String name);
	
	boolean isItMe();
	
	void setPlayerId(int playerId, Member room);
	
	void addParams(final List<? extends UserVariable> params);
	
	int getJoinedRoomCount();
	
	boolean isPlayer();
	
	boolean isJoinedInAnyRoom();
	
	UserVariable getParam(String name);
	
	UserManager getUserManager();
	
	Map<String, Object> getParamMap();
	
	List<UserVariable> getParams();
}
