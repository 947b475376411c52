/*
 * Shows the rolled dice given the roll and the moves still unused.
 */
package games.subra.client.android;

import java.util.List;

public interface DiceDisplay {
    void showDice(byte[] result, List<Byte> options);
}
