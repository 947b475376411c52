/*
 * Holds two values; Any is declared first, so its ordinal is 0 and Middle's is 1.
 */
package games.subra.client.android;

/**
 * Where a game screen wants the room's drawer handle; Any places no constraint.
 */
public enum DrawerPosition
{
    Any,
    Middle
}
