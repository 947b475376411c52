/*
 * Creates the shared services once, in onCreate, and its getters return those same instances for
 * the whole process. Only the image loader and the service locator depend on the demo switch; the
 * bus, storage, sound player and game info provider are the same in both modes.
 */
package games.subra.client.android;

import android.app.Application;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

/**
 * Builds the app's services once, at start: the server-backed ServiceHub, or the built-in
 * simulation (DemoServices) when the system property subra.demo is "true".
 */
public class SubraApplication extends Application implements ComponentProvider {
    public static final String DEMO_PROPERTY = "subra.demo";

    private MainThreadBus bus;
    private AppDatabase storage;
    private SoundPlayer soundPlayer;
    private ImageLoader imageLoader;
    private GameInfoProvider gameInfoProvider;
    private ServiceLocator serviceLocator;

    @Override
    public void onCreate() {
        super.onCreate();
        // The emoji views of the chat screens throw unless a provider is installed first.
        EmojiManager.install(new EmojiOneProvider());
        bus = new MainThreadBus();
        // Built first, since the sound player and the image loader read their settings from it.
        storage = new AppDatabase(this);
        soundPlayer = new SoundPoolPlayer(this);
        gameInfoProvider = new GameInfoProvider(this);
        // Boolean.getBoolean reads a JVM system property, not an Android resource; it is true only
        // for the text "true" in any letter case, and false when the property is unset.
        if (Boolean.getBoolean(DEMO_PROPERTY)) {
            imageLoader = new PlaceholderImageLoader();
            serviceLocator = new DemoServices(bus);
        } else {
            imageLoader = new AvatarImageLoader(this);
            // bus is passed twice, so ServiceHub receives the same MainThreadBus in both of those
            // parameter positions.
            serviceLocator = new ServiceHub(bus, storage, bus);
        }
    }

    public MainThreadBus getBus() {
        return bus;
    }

    public AppDatabase getStorage() {
        return storage;
    }

    public SoundPlayer getSoundPlayer() {
        return soundPlayer;
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public GameInfoProvider getGameInfoProvider() {
        return gameInfoProvider;
    }

    public ServiceLocator getServiceLocator() {
        return serviceLocator;
    }
}
