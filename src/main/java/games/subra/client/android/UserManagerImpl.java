/*
 * Stores users in two concurrent maps, one by name and one by id, which add, remove and clear keep
 * in step. Adding a user whose id is already present logs a warning through the connection's
 * logger when one exists, then stores the user anyway, replacing the earlier entry under both
 * keys. Counts and the full list come from the id map, while contains searches the name map's
 * values.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserManagerImpl implements UserManager
{
	protected Connection context;
	
	private Map<String, Channel> byName;
	private Map<Integer, Channel> byId;
	
	public UserManagerImpl(Connection context)
	{
		this.context = context;
		
		byName = new ConcurrentHashMap<String, Channel>();
		byId = new ConcurrentHashMap<Integer, Channel>();
	}

	@Override
	public boolean containsName(String name)
	{
		return byName.containsKey(name);
	}

	@Override
	public boolean containsId(int id)
	{
		return byId.containsKey(id);
	}

	@Override
	public boolean contains(Channel user)
	{
		// A linear scan of values, unlike the key lookups used by containsName and containsId.
		return byName.containsValue(user);
	}

	@Override
	public Channel getByName(String name)
	{
		return !byName.containsKey(name) ? null : byName.get(name);
	}

	@Override
	public Channel getById(int id)
	{
		return !byId.containsKey(id) ? null : byId.get(id);
	}

	@Override
	public void add(Channel user)
	{
		if(byId.containsKey(user.getId()))
		{
			// Context and logger may be null; in that case the duplicate goes unreported.
			if(context != null && context.getLogger() != null)
			{
				context.getLogger().warning("Unexpected: duplicate user in UserManager: " + user);
			}
		}
		
		store(user);
	}
	
	/**
	 * Writes both maps with no duplicate check.
	 */
	protected void store(Channel user)
	{
		byName.put(user.getName(), user);
		byId.put(user.getId(), user);
	}
	
	@Override
	public void remove(Channel user)
	{
		byName.remove(user.getName());
		byId.remove(user.getId());
	}

	@Override
	public void removeById(int id)
	{
		if(byId.containsKey(id))
		{
			Channel user = byId.get(id);
			this.remove(user);
		}
	}

	@Override
	public int size()
	{
		return byId.size();
	}

	@Override
	public List<Channel> getAll()
	{
		return new ArrayList<Channel>(byId.values());
	}

	@Override
	public Connection getContext()
	{
		return context;
	}

	@Override
	public void clear()
	{
		// Fresh maps are assigned instead of clearing the old ones.
		byName = new ConcurrentHashMap<String, Channel>();
		byId = new ConcurrentHashMap<Integer, Channel>();
	}
}
