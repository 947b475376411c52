/*
 * Supplies a game's titles, icons, colors and parameter text by looking up resources whose names
 * end in an underscore and the game name, and creates its fragments by reflection. Each getter
 * loads its resource on the first call and caches it. A missing resource yields an empty string, a
 * null drawable, color 0 or an empty array rather than an error. Parameter text combines
 * per-variable label arrays and title templates with one compact template, and formatting errors
 * give an empty string.
 */
package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ResourceGameInfo implements GameInfo
{
    protected GameType game;

    protected Context context;

    private String title;
    private String shortTitle;
    private Drawable icon;
    private Drawable smallIcon;
    /**
     * 0 means not loaded yet, so a color that resolves to 0 is looked up again on every call.
     */
    private int color;
    private int darkColor;
    private int textColor;
    private Drawable background;

    /**
     * One compact template holding a slot for each variable's value.
     */
    private String paramsCompact;
    private String[] paramsTitle;
    private String[][] params;

    private Class<? extends GameSettingsWidget> helpFragmentClass;
    private Class<? extends BaseGameFragment> gameFragmentClass;

    public ResourceGameInfo(Context context, GameType game, Class<? extends BaseGameFragment> gameFragmentClass, Class<? extends GameSettingsWidget> helpFragmentClass)
    {
        this.context = context;
        this.game = game;
        this.gameFragmentClass = gameFragmentClass;
        this.helpFragmentClass = helpFragmentClass;
        // One label array and one title per game variable, each loaded on first use.
        this.params = new String[game.getVariables().size()][];
        this.paramsTitle = new String[game.getVariables().size()];
    }

    @Override
    public String getTitle()
    {
        if (title == null)
            title = getStringRes("title");

        return title;
    }

    @Override
    public String getShortTitle()
    {
        if (shortTitle == null)
            shortTitle = getStringRes("short_title");

        return shortTitle;
    }

    @Override
    public Drawable getIcon()
    {
        if (icon == null)
            icon = getDrawableRes("ic");

        return icon;
    }

    @Override
    public Drawable getSmallIcon()
    {
        if (smallIcon == null)
            smallIcon = getDrawableRes("ic_small");

        return smallIcon;
    }

    @Override
    public int getColor()
    {
        if (color == 0)
            color = getColorRes("color");

        return color;
    }

    @Override
    public int getDarkColor()
    {
        if (darkColor == 0)
        {
            // Falls back to the main color when no dark_color resource exists.
            darkColor = getColorRes("dark_color");
            if (darkColor == 0)
                darkColor = getColor();
        }

        return darkColor;
    }

    @Override
    public int getTextColor()
    {
        if (textColor == 0)
        {
            // Defaults to white when no text_color resource exists.
            textColor = getColorRes("text_color");
            if (textColor == 0)
                textColor = ContextCompat.getColor(context, R.color.white);
        }

        return textColor;
    }

    @Override
    public Drawable getBackground()
    {
        if (background == null)
            background = getDrawableRes("bg_pregame");

        return background;
    }

    @Override
    public String formatParams(List<Integer> paramsValue)
    {
        // A game without variables has no parameters to show.
        if (game.getVariables().size() == 0)
            return "";

        if (paramsCompact == null)
            paramsCompact = getStringRes("params_compact");

        List<Object> args = new ArrayList<>();
        // Values map by position through getParam; e.g. values [2, 0] become entry 2 of the first
        // variable's array and entry 0 of the second's, or the raw numbers where no entry exists.
        for (int i = 0; i < paramsValue.size(); i++)
            args.add(getParam(i, paramsValue.get(i)));

        String result = "";
        try
        {
            // Any formatting exception leaves the result empty.
            result = String.format(paramsCompact, args.toArray());
        }
        catch (Exception ex)
        {

        }
        return result;
    }

    @Override
    public String formatSingleParams(List<Integer> paramsValue)
    {
        String result = "";
        try
        {
            // One variable returns its titled text alone, without the compact template; with more,
            // each slot gets formatParam's titled text.
            if (game.getVariables().size() == 0)
            {
                result = "";
            }
            else if (game.getVariables().size() == 1)
            {
                result = formatParam(0, paramsValue.get(0));
            }
            else
            {
                if (paramsCompact == null)
                    paramsCompact = getStringRes("params_compact");

                List<Object> args = new ArrayList<>();
                for (int i = 0; i < paramsValue.size(); i++)
                    args.add(formatParam(i, paramsValue.get(i)));

                result = String.format(paramsCompact, args.toArray());
            }
        }
        catch (Exception ex)
        {

        }
        return result;

    }

    @Override
    public Object getParam(int paramIndex, int value)
    {
        // Array resource named params_, the variable name, an underscore and the game name, loaded
        // once.
        if (params[paramIndex] == null)
            params[paramIndex] = getStringArrayRes("params_" + game.getVariables().get(paramIndex).getName());

        // values without a label in the resource array are shown as the raw number
        return value >= 0 && value < params[paramIndex].length ? params[paramIndex][value] : value;
    }

    @Override
    public String formatParam(int paramIndex, int value)
    {
        Object param = getParam(paramIndex, value);

        // Loaded once for each variable, like its labels.
        if (paramsTitle[paramIndex] == null)
            paramsTitle[paramIndex] = getStringRes("params_title_" + game.getVariables().get(paramIndex).getName());

        // An empty title, which includes a missing resource, shows the bare value; otherwise the
        // title is a format template that receives the value or label.
        return paramsTitle[paramIndex].equals("") ? String.valueOf(param) : String.format(paramsTitle[paramIndex], param);
    }

    @Override
    public GameSettingsWidget createHelpFragment(Context context)
    {
        GameSettingsWidget result = null;
        try
        {
            // Needs a public constructor taking Context and GameType; any failure, including a
            // null class, prints the trace and returns null.
            Constructor<? extends GameSettingsWidget> constructor = helpFragmentClass.getConstructor(Context.class, GameType.class);
            result = constructor.newInstance(context, game);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    public BaseGameFragment createGameFragment()
    {
        BaseGameFragment result = null;
        try
        {
            // Needs a public no-argument constructor; on failure this returns null with nothing
            // logged.
            result = gameFragmentClass.newInstance();
        }
        catch (Exception ex)
        {

        }

        return result;
    }

    private String getStringRes(String name)
    {
        int resId = getResId(name, "string");
        // getIdentifier returns 0 for a missing resource, so a missing string becomes empty.
        return resId <= 0 ? "" : context.getResources().getString(resId);
    }

    private Drawable getDrawableRes(String name)
    {
        int resId = getResId(name, "drawable");
        return resId <= 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    private int getColorRes(String name)
    {
        int resId = getResId(name, "color");
        return resId <= 0 ? 0 : ContextCompat.getColor(context, resId);
    }

    private String[] getStringArrayRes(String name)
    {
        int resId = getResId(name, "array");
        return resId <= 0 ? new String[]{} : context.getResources().getStringArray(resId);
    }

    private int getResId(String name, String defType)
    {
        // The looked-up name is the given name, an underscore and the game name; e.g. title for
        // game bg becomes title_bg.
        return context.getResources().getIdentifier(name + "_" + game.getName(), defType, context.getPackageName());
    }
}
