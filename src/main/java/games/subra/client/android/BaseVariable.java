package games.subra.client.android;

/**
 * Common contract for named, typed values. toAmfExtended is the form UserVariableImpl extends with
 * its enabled flag.
 */
public interface BaseVariable
{
	/**
	 * @return the name of the Variable
	 */
	String getName();
	
	/**
	 * @return the type of the Variable
	 */
	int getType();
	
    /**
     * @return the value of the Variable
     */
    Object getValue();
	
    /**
     * @return the value of this variable as a Boolean
     */
    Boolean asBoolean();

    /**
     * @return the value of this variable as an Integer
     */
    Integer asInteger();

    /**
     * @return the value of this variable as a Double
     */
    Double asDouble();

    /**
     * @return the value of this variable as a String
     */
    String asString();
    
    /**
     * @return the DataType of the Variable
     */
	DataType getDataType();
    
    /**
     * @return the Variable in the form of an Amf value
     */
    AmfValue toAmf();
    
    /**
     * @return true if this variable is defined
     */
    boolean isDefined();
    
    /**
     * @return the Variable in the form of an Amf object
     */
    AmfValue toAmfExtended();
}
