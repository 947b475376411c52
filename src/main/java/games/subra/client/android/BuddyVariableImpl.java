package games.subra.client.android;

public class BuddyVariableImpl extends AbstractVariable implements BuddyVariable
{
	public static final String SYSTEM_PREFIX = "$";
	
	public BuddyVariableImpl(String name, Object value)
	{
		// Passes -1 as the type when none is given.
		this(name, value, -1);
	}

	public BuddyVariableImpl(String name, Object value, int type)
	{
		super(name, value, type);
	}
	
	/**
	 * Creates a BuddyVariable instance from an Amf object
	 * @param obj the Amf object from which to create the BuddyVariable
	 * @return the BuddyVariable
	 */
	public static BuddyVariable deserialize(AmfValue obj)
	{
		// Same layout as VariableImpl: name at 0, type at 1, value at 2.
		return new BuddyVariableImpl(obj.getString(0), obj.getObject(2), obj.getNumber(1).byteValue());
	}
	
	@Override
	public boolean isSystem()
	{
		// Case-sensitive prefix test; a null name throws NullPointerException.
		return name.startsWith(BuddyVariableImpl.SYSTEM_PREFIX);
	}
	
	@Override
	public String toString()
	{
		return "[BuddyVar: " + name + ", type: " + type + ", value: " + value + "]";
	}
}
