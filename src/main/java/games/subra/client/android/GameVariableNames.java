/*
 * Reserved game state variable name; like the buddy names, it begins with "$".
 */
package games.subra.client.android;

public class GameVariableNames
{
	public static final String GAME_STATE_VAR_NAME = "$GS";
}
