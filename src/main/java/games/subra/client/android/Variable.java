/*
 * Plain variable type that adds nothing to BaseVariable.
 */
package games.subra.client.android;

public interface Variable extends BaseVariable
{
	// intentionally empty
}
