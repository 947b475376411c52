package games.subra.client.android;

public class VariableImpl extends AbstractVariable implements Variable
{
	public VariableImpl(String name, Object value)
	{
		super(name, value);
	}

	public VariableImpl(String name, Object value, int type)
	{
		super(name, value, type);
	}

	/**
	 * Creates a Variable instance from an AMF object representation
	 * @param amfObj the Amf object to deserialize
	 * @return a Variable
	 */
	public static Variable deserialize(AmfValue amfObj)
	{
		// Name comes from index 0, type from index 1 narrowed to a byte, value from index 2.
		return new VariableImpl(amfObj.getString(0), amfObj.getObject(2), amfObj.getNumber(1).byteValue());
	}
}
