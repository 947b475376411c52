/*
 * Screen orientations a game screen returns from getOrientation; the backgammon screen returns
 * Landscape.
 */
package games.subra.client.android;

public enum Orientation
{
    Any,
    Portrait,
    Landscape
}
