/*
 * Per-game presentation data: titles, icons, colors, background, text for game parameter values,
 * and factories for the help widget and the game screen fragment.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import java.util.List;

public interface GameInfo
{
    String getTitle();

    String getShortTitle();

    Drawable getIcon();

    Drawable getSmallIcon();

    @ColorInt
    int getColor();

    @ColorInt
    int getDarkColor();

    @ColorInt
    int getTextColor();

    Drawable getBackground();

    String formatParams(List<Integer> paramsValue);

    String formatSingleParams(List<Integer> paramValues);

    /**
     * Maps one parameter's integer value to what is displayed for it.
     */
    Object getParam(int paramIndex, int value);

    String formatParam(int paramIndex, int value);

    GameSettingsWidget createHelpFragment(Context context);

    BaseGameFragment createGameFragment();
}
