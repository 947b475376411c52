/*
 * Gives each activity the service locator before the framework restores its state. It registers
 * the activity on the dispatcher only while resumed, so subclass @EventSubscriber methods receive
 * events only in the foreground.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Hands the app's services to every activity as appComponent, and keeps the activity on the bus
 * from onResume to onPause.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ServiceLocator appComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so fragments restored there already find it.
        appComponent = GameManager.getServiceLocator(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering after super.onResume and unregistering before super.onPause keeps events out
        // of the non-resumed window.
        registerListeners();
    }

    @Override
    protected void onPause() {
        unregisterListeners();
        super.onPause();
    }

    /**
     * Subclasses overriding these two must call through to keep the activity itself registered.
     */
    protected void registerListeners() {
        appComponent.getDispatcher().register(this);
    }

    protected void unregisterListeners() {
        appComponent.getDispatcher().unregister(this);
    }
}
