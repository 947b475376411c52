package games.subra.client.android;

/**
 * A <b>name</b> / <b>value</b> Variable that carries an enabled flag.
 */
public interface UserVariable extends BaseVariable
{
	
	/**
	 * @return the enabled flag of this Variable
	 */
	boolean isEnabled();
	
	/**
	 * Sets the enabled flag of this Variable
	 * 
	 * @param enabled the new flag value
	 */
	void setEnabled(boolean enabled);
}
