package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in server and the app from its launcher, SplashActivity, as a new user; prints
 * the first screen's visible texts and saves it as target/start-screen.png (README: the app; with
 * -Dsubra.demo=true the app runs on the built-in simulation instead).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    private StandinTestSupport support;

    @Before public void start() throws Exception { support = StandinTestSupport.start(); }
    @After public void stop() throws Exception { support.stop(); }

    @Test public void launcherShowsTheFirstLoginStep() throws Exception {
        // The server-backed services, or the simulation when started with -Dsubra.demo=true.
        assertEquals(Boolean.getBoolean(SubraApplication.DEMO_PROPERTY),
                GameManager.getServiceLocator(RuntimeEnvironment.getApplication()) instanceof DemoServices);
        // setup() runs create, start and resume; the test then polls until b_input is shown rather
        // than assuming it is visible as soon as setup returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.b_input).isShown());
        List<String> texts = new ArrayList<>();
        collectTexts(splash.getWindow().getDecorView(), texts);
        System.out.println("First screen: " + texts);
        assertTrue(texts.contains(splash.getString(R.string.b_ask_mobile)));
        save(splash, "target/start-screen.png");
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, so the list follows the order
     * of the layout tree. Buttons and edit fields are TextViews too and are included, while hidden
     * or empty views are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Exact 480 by 800 specs give every run the same layout size, matching the bitmap drawn
        // below, whatever size the test device has.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws; PNG is lossless and
        // ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
