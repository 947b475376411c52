/*
 * Extends UserManagerImpl by counting how many times each user has been added, and drops the user
 * from the underlying maps only when that count falls back to zero. Example: adding a user twice
 * stores it once with count 2; one remove leaves it stored with count 1, and a second remove
 * deletes both the user and its count. Removing a user that was never added only logs a warning.
 */
package games.subra.client.android;

import java.util.HashMap;
import java.util.Map;

public class RefCountedUserManager extends UserManagerImpl implements UserManager
{
	/**
	 * A plain HashMap keyed by Channel, so lookups depend on Channel's equals and hashCode.
	 */
	private Map<Channel, Integer> refCounts;
	
	public RefCountedUserManager(Connection ctx)
	{
		super(ctx);
		
		refCounts = new HashMap<Channel, Integer>();
	}
	
	@Override
	public void add(Channel newUser)
	{
		if(!refCounts.containsKey(newUser))
		{
			// Only the first add reaches the parent, so repeats never trigger the parent's
			// duplicate-id warning.
			super.add(newUser);
			refCounts.put(newUser, 1);
		}
		else
		{
			Integer count = refCounts.get(newUser);
			refCounts.put(newUser, count + 1);
		}
	}

	@Override
	public void remove(Channel user)
	{
		if(refCounts.containsKey(user))
		{
			if(refCounts.get(user) < 1)
			{
				context.getLogger().warning("GlobalUserManager RefCount is already at zero. User: " + user);
			}
			else
			{
				Integer count = refCounts.get(user);
				refCounts.put(user, count - 1);
				
				if(refCounts.get(user) == 0)
				{
					super.remove(user);
					refCounts.remove(user);
				}
			}
		}
		else
		{
			context.getLogger().warning("Can't remove User from GlobalUserManager. RefCount missing. User: " + user);
		}
	}
}
