/*
 * Indexed integer values that a game-specific settings view reads and writes.
 */
package games.subra.client.android;

public interface GameSettingsWidget {

    int getValue(int index);

    void setValue(int index, int value);
}
