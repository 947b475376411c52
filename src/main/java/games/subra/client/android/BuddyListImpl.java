/*
 * Keeps the client's buddy list: buddies are held in a concurrent map keyed by name, and the
 * user's own buddy variables in a second map keyed by variable name. Nickname, state and online
 * flag are stored as variables under reserved names from BuddyVariableNames, so setters such as
 * setNickname replace any earlier variable of that name, and getters read it back or return null.
 * Lookup by name is a direct map hit, while lookups by id or nickname scan every buddy. The online
 * field is set from outside through setOnline and gates isLoggedIn.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BuddyListImpl implements Roster 
{
	protected boolean ready;
	private Connection context;
	protected boolean online;
	
	/**
	* Buddies by name
	*/
	protected Map<String, Buddy> buddies;
	/**
	* Buddy variable map
	*/
	protected Map<String, BuddyVariable> buddyVariables;
	
	/**
	 * Group names as handed to setGroupNames; null until that call, and returned as is by
	 * getAttributeNames.
	 */
	private List<String> groups;
	
	public BuddyListImpl(Connection ctx)
	{
		context = ctx;
		buddies = new ConcurrentHashMap<String, Buddy>();
		buddyVariables = new ConcurrentHashMap<String, BuddyVariable>();
		online = false;
	}
	
	@Override
	public boolean isConnected()
	{
		return online;
	}
	
	@Override
	public void setOnline(boolean value)
	{
		online = value;
	}
	
	@Override
	public void addBuddy(Buddy buddy)
	{
		buddies.put(buddy.getName(), buddy);
	}
	
	@Override
	public Buddy getBuddyById(int index)
	{
		Buddy buddy = getBuddyAt(index);
		
		if(buddy != null)
		{
			buddies.remove(buddy.getName());
		}
		
		return buddy;
	}
	
	@Override
	public Buddy getBuddyByName(String name)
	{
		Buddy buddy = findBuddy(name);
		
		if(buddy != null)
		{
			buddies.remove(buddy.getName());
		}
		
		return buddy;
	}
	
	@Override
	public boolean hasBuddy(String name)
	{
		return buddies.containsKey(name);
	}
	
	@Override
	public Buddy getBuddyAt(int index)
	{
		// Negative ids never match; otherwise a linear scan compares each buddy's getId, so the
		// cost grows with the list.
		if(index > -1)
		{
			for(Iterator<Buddy> iterator = buddies.values().iterator(); iterator.hasNext();)
			{
				Buddy buddy = iterator.next();
				if(buddy.getId() == index)
				{
					return buddy;
				}
			}
		}
		
		return null;
	}
	
	@Override
	public Buddy findBuddy(String name)
	{
		return buddies.get(name);
	}
	
	@Override
	public Buddy findBuddyByNickname(String nickname)
	{
		Buddy buddy = null;
		
		// Returns the first match in the map's iteration order, which is unspecified, so with
		// duplicate nicknames the one returned is arbitrary.
		for(Iterator<Buddy> iterator = buddies.values().iterator(); iterator.hasNext();)
		{
			buddy = iterator.next();
			if(buddy.getNickname().equals(nickname))
			{
				return buddy;
			}
		}

		return null;
	}
	
	@Override
	public List<Buddy> getOfflineBuddies()
	{
		// A fresh list is built on each call, so callers may change it without touching the map.
		List<Buddy> ret = new ArrayList<Buddy>();
		
		for(Iterator<Buddy> iterator = buddies.values().iterator(); iterator.hasNext();)
		{
			Buddy buddy = iterator.next();
			
			if(!buddy.isOnline())
			{
				ret.add(buddy);
			}
		}
		
		return ret;
	}
	
	@Override
	public List<Buddy> getOnlineBuddies()
	{
		List<Buddy> ret = new ArrayList<Buddy>();
		
		for(Iterator<Buddy> iterator = buddies.values().iterator(); iterator.hasNext();)
		{
			Buddy buddy = iterator.next();
			
			if(buddy.isOnline())
			{
				ret.add(buddy);
			}
		}
		
		return ret;
	}
	
	@Override
	public List<Buddy> getAllBuddies()
	{
		// A copy, so changes to the returned list do not reach the map.
		return new ArrayList<Buddy>(buddies.values());
	}

	@Override
	public List<String> getAttributeNames()
	{
		return groups;
	}
	
	@Override
	public BuddyVariable getAttribute(String name)
	{
		return buddyVariables.containsKey(name) ? buddyVariables.get(name) : null;
	}
	
	@Override
	public List<BuddyVariable> getAttributes()
	{
		return new ArrayList<BuddyVariable>(buddyVariables.values());
	}
	
	/**
	 * @return false when not online; otherwise the value of the online Buddy Variable,
	 * or true if that variable is not set
	 */
	@Override
	public boolean isLoggedIn()
	{
		boolean ret = false;
		
		if (online)
		{
			ret = true;
			
			BuddyVariable var = getAttribute(BuddyVariableNames.ONLINE_VAR_NAME);
			if (var != null)
			{
				ret = (boolean)var.asBoolean();
			}
		}
		
		return ret;
	}

	@Override
	public String getNickname()
	{
		BuddyVariable ret = getAttribute(BuddyVariableNames.NICKNAME_VAR_NAME);
		return ret != null ? ret.asString() : null;
	}
	
	@Override
	public String getState()
	{
		BuddyVariable v = getAttribute(BuddyVariableNames.STATE_VAR_NAME);
		return v != null ? v.asString() : null;
	}
	
	@Override
	public void addAttribute(BuddyVariable variable)
	{
		// Keyed by variable name, so a second variable with the same name replaces the first.
		buddyVariables.put(variable.getName(), variable);
	}
	
	@Override
	public void addAttributes(List<BuddyVariable> variables)
	{
		for(BuddyVariable variable : variables)
		{
			addAttribute(variable);
		}
	}
	
	@Override
	public void setMyOnlineState(boolean onlineState)
	{
		// Stored under the reserved online name that isLoggedIn reads.
		this.addAttribute(new BuddyVariableImpl(BuddyVariableNames.ONLINE_VAR_NAME, onlineState));
	}
	
	@Override
	public void setNickname(String nickname)
	{
		this.addAttribute(new BuddyVariableImpl(BuddyVariableNames.NICKNAME_VAR_NAME, nickname));
	}

	@Override
	public void setState(String state)
	{
		this.addAttribute(new BuddyVariableImpl(BuddyVariableNames.STATE_VAR_NAME, state));
	}
	
	@Override
	public void setGroupNames(List<String> groups)
	{
		this.groups = groups;
	}
	
	@Override
	public void clear()
	{
		// Only the buddy map is emptied; variables, group names and the online flag keep their
		// values.
		buddies.clear();
	}	
}
