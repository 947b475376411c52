/*
 * Indexes Member objects by id and by display name in two concurrent maps that each add and remove
 * keeps in step, and tracks a list of group tags. Adding a member with the flag set registers its
 * tag as a group; with the flag cleared, the member is marked inactive instead. replaceRoom merges
 * into an existing member of the same id, and removeGroup drops the tag, then removes offline
 * members of that group and deactivates online ones. Lookups by group, channel or online state
 * scan every member.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactStoreImpl implements Room
{
	protected Connection context;
	/**
	 * Both maps must hold the same members; removeEntry is where deletions reach both.
	 */
	private Map<Integer, Member> byId;
	private Map<String, Member> byName;
	/**
	 * A plain list, so duplicates are possible if addGroup is called directly; addRoom checks
	 * containsGroup first.
	 */
	private List<String> groupNames;
	private String name;
	
	public ContactStoreImpl(Connection ctx)
	{
		context = ctx;
		groupNames = new ArrayList<String>(); 
		byId = new ConcurrentHashMap<Integer, Member>();
		byName = new ConcurrentHashMap<String, Member>();
		
	}
	
	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void addRoom(Member member)
	{
		addRoom(member, true);
	}
	
	@Override
	public void addRoom(Member member, boolean value)
	{
		byId.put(member.getId(), member);
		byName.put(member.getDisplayName(), member);
		
		if(value)
		{
			if(!containsGroup(member.getTag()))
			{
				addGroup(member.getTag());
			}
		}
		else
		{
			member.setActive(false);
		}
	}

	@Override
	public void addGroup(String tag)
	{
		groupNames.add(tag);
	}
	
	@Override
	public Member replaceRoom(Member member)
	{
		return replaceRoom(member, true);
	}
	
	@Override
	public Member replaceRoom(Member member, boolean value)
	{
		// An existing member of the same id absorbs the incoming one through addMember and is
		// returned; otherwise the incoming member is added and returned, so callers should use the
		// return value.
		Member m = getRoomById(member.getId());
		
		if(m != null)
		{
			m.addMember(member);
			member = m;
		}
		else
		{
			addRoom(member, value);
		}
		
		return member;
	}

	@Override
	public void removeGroup(String tag)
	{
		// The tag leaves the list before members are visited; affected members are found by their
		// own tag, not by the list.
		groupNames.remove(tag);

		List<Member> affected = getRoomListFromGroup(tag);
		
		for(Member member : affected)
		{
			if(!member.isOnline())
			{
				this.removeRoom(member);
			}else {
				member.setActive(false);
			}
		}
	}
	
	@Override
	public boolean containsGroup(String groupId)
	{
		return groupNames.contains(groupId);
	}

	@Override
	public boolean containsRoom(int id)
	{
		return byId.containsKey(id);
	}

	@Override
	public boolean isNameTaken(String name)
	{
		return byName.containsKey(name);
	}

	@Override
	public boolean containsRoomInGroup(int id, String role)
	{
		List<Member> groupPlayers = getRoomListFromGroup(role);
		
		for(Member m : groupPlayers)
		{
			if(m.getId() == id)
			{
				return true;
			}
		}
		
		return false;
	}

	@Override
	public boolean containsRoomInGroup(String id, String role)
	{
		List<Member> groupPlayers = getRoomListFromGroup(role);
		
		for(Member m : groupPlayers)
		{
			if(m.getDisplayName().equals(id))
			{
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void setMemberName(Member player, String name)
	{
		// The old name is read before setName so the byName key can move to the new name; byId
		// needs no change.
		String oldName = player.getDisplayName();
		player.setName(name);
		
		byName.remove(oldName);
		byName.put(name, player);
	}

	@Override
	public void setRoomHidden(Member owner, boolean value)
	{
		owner.setHidden(value);
	}

	@Override
	public void setRoomLevelAndType(Member player, int level, int type)
	{
		player.setLevel(level);
		player.setType(type);
	}

	@Override
	public Member getRoomById(int id)
	{
		return !byId.containsKey(id) ? null : byId.get(id);
	}

	@Override
	public Member getMember(String name)
	{
		return !byName.containsKey(name) ? null : byName.get(name);
	}

	@Override
	public List<Member> getMembers()
	{
		// A copy of the values, in unspecified order.
		return new ArrayList<Member>(byId.values());
	}

	@Override
	public int getSize()
	{
		return byId.size();
	}

	@Override
	public List<String> getRoomGroups()
	{
		// Returns the live list, so changes by the caller alter the store's groups.
		return groupNames;
	}

	@Override
	public List<Member> getJoinedRooms()
	{
		List<Member> ret = new ArrayList<Member>();
		
		for(Member member : byId.values())
		{
			if(member.isOnline())
			{
				ret.add(member);
			}
		}
		
		return ret;
	}

	@Override
	public List<Member> getMembersIn(Channel channel)
	{
		List<Member> inRoom = new ArrayList<Member>();
		
		for(Member p : byId.values())
		{
			if(p.hasChannel(channel))
			{
				inRoom.add(p);
			}
		}
		
		return inRoom;
	}

	@Override
	public void removeRoom(Member room)
	{
		removeEntry(room.getId(), room.getDisplayName());
	}
	
	private void removeEntry(int slot, String player)
	{
		byId.remove(slot);
		byName.remove(player);
	}
	
	@Override
	public void removeRoomById(int id)
	{
		// Unknown ids are ignored, as are unknown names in removeRoomByName.
		if(byId.containsKey(id))
		{
			removeEntry(id, byId.get(id).getDisplayName());
		}
	}

	@Override
	public void removeRoomByName(String name)
	{
		if(byName.containsKey(name))
		{
			removeEntry(byName.get(name).getId() , name);
		}
	}

	@Override
	public void removeUser(Channel user)
	{
		// Strips the channel from every member that has it; the members themselves stay in the
		// store.
		for(Member p : byId.values())
		{
			if(p.hasChannel(user))
			{
				p.removeChannel(user);
			}
		}
	}

	@Override
	public Connection getConnection()
	{
		return context;
	}
	
	@Override
	public List<Member> getRoomListFromGroup(String role)
	{
		List<Member> list = new ArrayList<Member>();
		
		for(Member m : byId.values())
		{
			if(m.getTag().equals(role))
			{
				list.add(m);
			}
		}
		
		return list;
	}
}
