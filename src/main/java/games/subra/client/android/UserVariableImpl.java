package games.subra.client.android;

/**
 * an implementation of the UserVariable interface
 */
public class UserVariableImpl extends AbstractVariable implements UserVariable 
{

	/**
	 * Defaults to false, so variables start disabled unless built with createEnabled or
	 * setEnabled.
	 */
	protected boolean enabled;

	public UserVariableImpl(String name, Object value)
	{
		super(name, value, -1);
	}

	public UserVariableImpl(String name, Object value, int type)
	{
		super(name, value, type);
	}

	public static UserVariableImpl createEnabled(String name, Object value)
	{
		UserVariableImpl var = new UserVariableImpl(name, value);
		var.setEnabled(true);
		
		return var;
	}
	/**
	 * @return the enabled flag of this Variable
	 */
	@Override
	public boolean isEnabled() 
	{
		return enabled;
	}
	
	/**
	 * Sets the enabled flag of this Variable
	 * 
	 * @param enabled the new flag value
	 */
	@Override
	public void setEnabled(boolean enabled) 
	{
		this.enabled = enabled;
	}
	
	/**
	 * Appends the enabled flag to the serialized form of the base Variable
	 */
	@Override
	public AmfValue toAmfExtended()
	{
		AmfValue obj = super.toAmfExtended();
		
		// The flag goes after the base fields, so readers expect it last.
		obj.add(enabled);
		
		return obj;
	}
	
	@Override
	public String toString()
	{
		return "[UVar: " + name + ", type: " + type + ", value: " + value + "]";
	}
	
	/**
	 * Creates a UserVariable instance from an Amf Object
	 * @param obj the Amf Object from which to create the UserVariable
	 * @return the UserVariable
	 */
	public static UserVariable deserialize(AmfValue obj)
	{
		// The enabled flag is not read here, so the result always starts disabled.
		return new UserVariableImpl(obj.getString(0), obj.getObject(2), obj.getNumber(1).byteValue());
	}
}
