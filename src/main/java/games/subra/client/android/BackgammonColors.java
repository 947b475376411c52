/*
 * Semi-transparent highlights: green marks offered or landing cells, yellow marks a move's source.
 */
package games.subra.client.android;

import android.graphics.Color;

public class BackgammonColors
{
    public static final int validHighlight = Color.argb(70, 0, 255, 0);
    public static final int sourceHighlight = Color.argb(70, 255, 242, 0);
}
