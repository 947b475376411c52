/*
 * Drives the app end to end on its built-in simulation, with no server involved. Each room test
 * logs in through SplashActivity, opens the lobby and then the first room, and acts on seats, chat
 * and the table while simulated players act at the same time. Because simulated players may win a
 * race for a seat, the actions themselves are placed inside the conditions given to waitFor. That
 * way each evaluation tries the action again rather than only re-reading state. The demo property
 * has to be set before any activity is built, which is why it is set in @BeforeClass.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.idle;
import static games.subra.client.android.StandinTestSupport.isStarted;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The app started on the built-in simulation (subra.demo), with no server running. */
@RunWith(RobolectricTestRunner.class)
public class DemoBackendTest {
    @BeforeClass public static void demo() { System.setProperty(SubraApplication.DEMO_PROPERTY, "true"); }
    @AfterClass public static void server() { System.clearProperty(SubraApplication.DEMO_PROPERTY); }

    /**
     * Waits for the submit button to become enabled before typing. This keeps a second value from
     * being submitted while the splash is still handling the first one.
     */
    private static void submit(SplashActivity splash, String text) throws InterruptedException {
        waitFor(() -> splash.findViewById(R.id.b_submit).isEnabled());
        ((EditText) splash.findViewById(R.id.b_input)).setText(text);
        splash.findViewById(R.id.b_submit).performClick();
    }

    /** Logs in on the simulation and opens the first room of the lobby; returns the room screen. */
    private static ActivityController<MainActivity2> enterRoom() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.b_input).isShown());
        // The two submissions carry the splash through its steps, and only after both does it
        // start LobbyActivity.
        submit(splash, "1");
        submit(splash, "11111");
        waitFor(() -> isStarted(splash, LobbyActivity.class));
        ActivityController<LobbyActivity> lobby =
                Robolectric.buildActivity(LobbyActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        ListView rooms = lobby.get().findViewById(R.id.f_rooms);
        // The simulation offers five rooms. Clicking position 0 with a null view opens the first
        // of them.
        assertEquals(5, rooms.getAdapter().getCount());

        rooms.performItemClick(null, 0, 0);
        waitFor(() -> isStarted(lobby.get(), MainActivity2.class));
        // The lobby is paused and stopped before the room is built, so only one screen is resumed
        // when the bus delivers events.
        lobby.pause().stop();
        return Robolectric.buildActivity(MainActivity2.class, shadowOf(lobby.get()).getNextStartedActivity()).setup();
    }

    private static View view(Activity activity, String name) {
        // Looks up ids by name at runtime, so chairs and player views can be reached by seat
        // number, as in "chair" + i or "player" + i.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test public void loginLobbySeatAndChatLine() throws Exception {
        ActivityController<MainActivity2> room = enterRoom();
        ServiceLocator services = GameManager.getServiceLocator(room.get());
        Conversation conversation = services.getConversation();
        GameCallback seats = conversation.getCallback();
        // Simulated players take free seats too: stand up and sit on the first free seat.
        waitFor(() -> {
            seats.standUp();
            for (int i = 0; i < conversation.getSettings().getStore().getPlayerCount(); i++) {
                if (!seats.findSlot(i).isOccupied()) {
                    seats.takeSeat(i);
                    return conversation.getCurrentThread().equals(seats.findSlot(i).getOccupant());
                }
            }
            return false;
        });

        // The subscriber is registered only after seating, so the first recorded line is one that
        // arrived from this point on.
        List<MessageEntry> lines = new ArrayList<>();
        Object chat = new Object() {
            @EventSubscriber public void onLine(EntryHolder event) { lines.add(event.getEntry()); }
        };
        services.getDispatcher().register(chat);
        waitFor(() -> !lines.isEmpty());
        // An entry delivered over the bus is also present in the conversation's own message list.
        assertTrue(conversation.getMessageEntries().contains(lines.get(0)));
        services.getDispatcher().unregister(chat);
        // A chat line's sender opens its user menu, as ChatDialog does on a tap; nothing simulates moderation.
        ThreadInfo sender = lines.get(0).getThread();
        UserActionDialog.newInstance(sender.getId(), sender.getTitle()).show(room.get().getSupportFragmentManager(), "user_action");
        // Runs the pending fragment transaction so the dialog actually shows.
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        room.pause().stop();
    }

    @Test public void standAndSitAgain() throws Exception {
        MainActivity2 room = enterRoom().get();
        Conversation conversation = GameManager.getServiceLocator(room).getConversation();
        GameCallback seats = conversation.getCallback();
        // Stand up, then tap the first free chair; the simulation's level may be above ours, so lower it first.
        waitFor(() -> {
            room.findViewById(R.id.btnStandUp).performClick();
            for (int i = 0; i < conversation.getSettings().getStore().getPlayerCount(); i++) {
                if (!seats.findSlot(i).isOccupied()) {
                    conversation.getSettings().setLevel(0);
                    view(room, "chair" + i).performClick();
                    return conversation.getCurrentThread().equals(seats.findSlot(i).getOccupant());
                }
            }
            return false;
        });
    }

    @Test public void fullTableReadyShowsGame() throws Exception {
        MainActivity2 room = enterRoom().get();
        Conversation conversation = GameManager.getServiceLocator(room).getConversation();
        GameCallback seats = conversation.getCallback();
        // Simulated players take the free seats, ready at once; the host readies last.
        waitFor(60000, () -> seats.findSlot(1).isOccupied() && seats.findSlot(2).isOccupied() && seats.findSlot(3).isOccupied());
        room.findViewById(R.id.btnReady).performClick();
        // The game counts as shown only when a HokmFragment is in contentFrame and has reached the
        // resumed state.
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof HokmFragment
                && room.getSupportFragmentManager().findFragmentById(R.id.contentFrame).isResumed());
        // The views and the seats are compared as sets, so the order in which players are placed
        // in the views does not matter. Only the same four occupants must appear.
        Set<ThreadInfo> shown = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            shown.add(((PlayerLayout) view(room, "player" + i)).getPlayer().getSlotData());
        }
        Set<ThreadInfo> seated = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            seated.add(seats.findSlot(i).getOccupant());
        }
        assertEquals(seated, shown);
    }

    @Test public void addBuddyRefusals() {
        // No activity is needed for this test; the locator is taken from the application.
        ServiceLocator services = GameManager.getServiceLocator(RuntimeEnvironment.getApplication());
        ContactDao buddies = services.getContactDao();
        List<Integer> refusals = new ArrayList<>();
        // Each refusal's count is recorded in arrival order, and the final assertion checks that
        // order.
        services.getDispatcher().register(new Object() {
            @EventSubscriber public void onRefused(CountHolder event) { refusals.add(event.getCount()); }
        });
        buddies.requestAddBuddy("DemoUser");
        buddies.requestAddBuddy("DemoFriend");
        // Accepting the pending requests fills the list past its limit of 18.
        for (UserInfo request : new ArrayList<>(buddies.getPendingMessages())) {
            buddies.requestAddBuddy(request.getPeerId());
        }
        buddies.requestAddBuddy("someone new");
        // Lets the queued refusal events be delivered before the list is checked.
        idle();
        assertEquals(Arrays.asList(1, 2, 3), refusals);
    }
}
