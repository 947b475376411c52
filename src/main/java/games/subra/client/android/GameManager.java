/*
 * Every accessor gets the Application from any Context, casts it to SubraApplication and returns
 * what that object holds; nothing is cached here. If the running Application is of another class,
 * the cast throws ClassCastException, so every call depends on SubraApplication being the app's
 * Application.
 */
package games.subra.client.android;

import android.content.Context;

/**
 * Static access to the services that SubraApplication builds once, from any Context.
 */
public final class GameManager {

    private GameManager() {
    }

    private static SubraApplication app(Context context) {
        return (SubraApplication) context.getApplicationContext();
    }

    public static ServiceLocator getServiceLocator(Context context) {
        return app(context).getServiceLocator();
    }

    public static GameInfo getGameInfo(Context context, GameType game) {
        return app(context).getGameInfoProvider().getInfo(game);
    }

    public static SoundPlayer getSoundPlayer(Context context) {
        return app(context).getSoundPlayer();
    }

    public static AppDatabase getStorage(Context context) {
        return app(context).getStorage();
    }

    public static ImageLoader getNetworkComponent(Context context) {
        return app(context).getImageLoader();
    }
}
