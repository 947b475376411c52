package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** J23: the app started on the built-in simulation (subra.demo), with no server. */
@RunWith(RobolectricTestRunner.class)
public class DemoBackendTest {
    @BeforeClass public static void demo() { System.setProperty(SubraApplication.DEMO_PROPERTY, "true"); }
    @AfterClass public static void server() { System.clearProperty(SubraApplication.DEMO_PROPERTY); }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent started(final android.app.Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override public Boolean call() { return (next[0] = shadowOf(from).getNextStartedActivity()) != null; }
        });
        return next[0];
    }

    private static void submit(SplashActivity splash, String text) {
        ((EditText) splash.findViewById(R.id.b_input)).setText(text);
        splash.findViewById(R.id.b_submit).performClick();
    }

    @Test public void loginLobbySeatAndChatLine() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override public Boolean call() { return splash.findViewById(R.id.b_input).isShown(); }
        });
        submit(splash, "1");
        Thread.sleep(1200);
        await(new Callable<Boolean>() {
            @Override public Boolean call() { return splash.findViewById(R.id.b_submit).isEnabled(); }
        });
        submit(splash, "11111");
        ActivityController<LobbyActivity> lobby = Robolectric.buildActivity(LobbyActivity.class, started(splash)).setup();
        final ListView rooms = lobby.get().findViewById(R.id.f_rooms);
        assertEquals(5, rooms.getAdapter().getCount());

        rooms.performItemClick(null, 0, 0);
        Intent roomScreen = started(lobby.get());
        assertEquals(MainActivity2.class.getName(), roomScreen.getComponent().getClassName());
        lobby.pause().stop();
        ActivityController<MainActivity2> room = Robolectric.buildActivity(MainActivity2.class, roomScreen).setup();
        ServiceLocator services = GameManager.getServiceLocator(room.get());
        final Conversation conversation = services.getConversation();
        final GameCallback seats = conversation.getCallback();
        // Simulated players take free seats too, so stand up and sit on the first free seat.
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                seats.onStart();
                for (int i = 0; i < conversation.getSettings().getStore().getPlayerCount(); i++) {
                    if (!seats.findSlot(i).isOccupied()) {
                        seats.onIndexChanged(i);
                        return conversation.getCurrentThread().equals(seats.findSlot(i).getOccupant());
                    }
                }
                return false;
            }
        });

        final List<MessageEntry> lines = new ArrayList<>();
        Object chat = new Object() {
            @EventSubscriber public void onLine(EntryHolder event) { lines.add(event.getEntry()); }
        };
        services.getDispatcher().register(chat);
        await(new Callable<Boolean>() {
            @Override public Boolean call() { return !lines.isEmpty(); }
        });
        assertTrue(conversation.getMessageEntries().contains(lines.get(0)));
        services.getDispatcher().unregister(chat);
        room.pause().stop();
    }

    @Test public void addBuddyRefusals() throws Exception {
        ServiceLocator services = GameManager.getServiceLocator(org.robolectric.RuntimeEnvironment.getApplication());
        ContactDao buddies = services.getContactDao();
        final List<Integer> refusals = new ArrayList<>();
        services.getDispatcher().register(new Object() {
            @EventSubscriber public void onRefused(CountHolder event) { refusals.add(event.getCount()); }
        });
        buddies.requestAddBuddy("DemoUser");
        buddies.requestAddBuddy("DemoFriend");
        for (UserInfo request : new ArrayList<>(buddies.getPendingMessages())) {
            buddies.requestAddBuddy(request.getPeerId());
        }
        buddies.requestAddBuddy("someone new");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(1, 2, 3), refusals);
    }
}
