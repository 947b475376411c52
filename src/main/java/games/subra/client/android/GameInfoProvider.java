/*
 * Builds and caches one GameInfo per game name. getInfo creates the descriptor on the first
 * request for a name and returns that same instance afterwards, so repeated lookups share whatever
 * it has already loaded.
 */
package games.subra.client.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GameInfoProvider
{
    private Context context;
    private Map<String, GameInfo> infoCache;

    public GameInfoProvider(Context context)
    {
        this.context = context;
        infoCache = new HashMap<>();
    }
    public GameInfo getInfo(GameType game)
    {
        // Keyed by name, so two GameType objects with the same name share one info built from
        // whichever arrived first.
        if (!infoCache.containsKey(game.getName()))
            infoCache.put(game.getName(), createInfo(game));

        return infoCache.get(game.getName());
    }

    private GameInfo createInfo(GameType game)
    {
        GameInfo result = null;
        // Known names get a dedicated descriptor or a ResourceGameInfo with their fragment class;
        // any other name falls back to a ResourceGameInfo with HokmFragment and no help widget
        // class.
        switch (game.getName())
        {
            case "hokm":
                result = new HokmDescriptor(context);
                break;
            case "shelem":
                result = new ShelemParamsProvider(context);
                break;
            case "hearts":
                result = new ResourceGameInfo(context, game, HeartsFragment.class, null);
                break;
            case "pasur":
                result = new ResourceGameInfo(context, game, PasurFragment.class, null);
                break;
            case "bg":
                result = new ResourceGameInfo(context, game, BackgammonFragment.class, OptionRadioGroup.class);
                break;
            default:
                result = new ResourceGameInfo(context, game, HokmFragment.class, null);
                break;
        }

        return result;
    }
}
