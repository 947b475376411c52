/*
 * Gives the numeric type id that tells message kinds apart.
 */
package games.subra.client.android;

public interface Typed
{
    int getTypeId();
}
