/*
 * Declares the view of a user: properties held as FlaggedVariable items and also as a map,
 * channels with active and inactive subsets, status flags such as hidden, muted and busy, and an
 * owning Room. Channels can be looked up by name, by index or by membership.
 */
package games.subra.client.android;

import java.util.List;
import java.util.Map;

/** Represents a user. */
public interface Member {
	/**
	 * Declares the checked SfsErrorException, so every caller must catch it or pass it on.
	 */
	void setRoom(Room room) throws SfsErrorException;
	
	List<FlaggedVariable> getProperties();
	
	boolean hasChannel(Channel filterChannel);
	
	void setHidden(boolean hidden);
	
	void setLocked(boolean locked);
	
	List<Channel> getInactiveChannels();
	
	List<Channel> getActiveChannels();
	
	List<Channel> getChannels();
	
	boolean hasProperty(String name);
	
	int getSize();
	
	Channel getChannel(String name);
	
	void setProperties(Map<?, ?> properties);
	
	void addChannel(Channel channel);
	
	void setMuted(boolean muted);
	
	void addProperties(List<? extends FlaggedVariable> map);
	
	boolean isHidden();
	
	void removeChannel(Channel channel);
	
	void setStatus(int status);
	
	boolean isAway();
	
	String getDisplayName();
	
	String getTag();
	
	Map<?, ?> getPropertyMap();
	
	void setType(int type);
	
	void setPriority(int priority);
	
	int getId();
	
	void setName(String name);
	
	void setActive(boolean active);
	
	void setLevel(int level);
	
	int getWeight();
	
	Channel getChannelAt(int index);
	
	FlaggedVariable getProperty(String name);
	
	void setDirty(boolean dirty);
	
	int getRank();
	
	void addProperty(FlaggedVariable property);
	
	void addMember(Member parent);
	
	boolean isOnline();
	
	int getCount();
	
	boolean isBusy();
	
	boolean isAdmin();
	
	int getOrder();
	
	Room getRoom();
}
