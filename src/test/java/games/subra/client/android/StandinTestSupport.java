/*
 * Gives the Robolectric tests a real network round trip. Each instance starts a `StandinServer` on
 * a free port and writes its host and port into the app's default preferences before any activity
 * connects. Tests then drive the server through `control` lines: they create accounts and rooms,
 * push game snapshots and steps encoded from client-side state objects, and read back
 * `server.requests`. The app side only advances when the main looper is idled, so every wait is
 * done by `waitFor`, which idles and polls. `start` must run before the app connects, and `stop`
 * after each test.
 */
package games.subra.client.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import standin.StandinServer;

/** Shared test support: the stand-in server on a free port, the app pointed at it, login, waiting. */
public final class StandinTestSupport {
    /**
     * Public so that tests can reach the server directly for rooms, users, request handlers and
     * the request log.
     */
    public final StandinServer server;
    private final SharedPreferences prefs;

    private StandinTestSupport() throws Exception {
        // Port 0 lets the system choose a free port; `getPort` returns the port that was actually
        // bound.
        server = new StandinServer(0);
        server.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written before any activity starts, so the app connects to this server. `apply` updates
        // the in-memory preferences at once.
        prefs.edit().putString("server_host", "127.0.0.1").putString("server_port", String.valueOf(server.getPort())).apply();
    }

    /** Starts the stand-in and points the app's server setting at it (call in @Before). */
    public static StandinTestSupport start() throws Exception {
        return new StandinTestSupport();
    }

    /** Call in @After. */
    public void stop() throws Exception {
        // The app's connection is closed first, so that no drop of it reaches the next test's looper.
        Conversation room = GameManager.getServiceLocator(RuntimeEnvironment.getApplication()).getConversation();
        // Only a `BaseController` exposes its connection. For any other conversation, only the
        // server is stopped.
        if (room instanceof BaseController) {
            Connection connection = ((BaseController) room).getConnection();
            connection.close();
            // Waits for the connection to drop, so that the disconnect is handled while this
            // test's looper still runs.
            waitFor(() -> !connection.isConnected());
        }
        server.stop();
    }

    /** "2.32" to a game room: the app's user in seat 0, bots in the other seats, the state as seat 0 sees it. */
    public void snapshot(String roomId, int seats, Snapshot state) {
        StringBuilder players = new StringBuilder("{");
        for (int seat = 0; seat < seats; seat++) {
            // Seat 0 gets no user fields, which marks it as the app user. Seats 1 and up get bots
            // named "bot1", "bot2", and so on.
            String who = seat == 0 ? "" : "\"un\":\"bot" + seat + "\",\"name\":\"Bot\",\"photo\":\"\",\"level\":1,";
            // Every entry ends with a comma, and the `"data"` key is always appended after the
            // last one, so the object stays valid JSON. With 2 seats it reads
            // {"player0":{"time":20,...},"player1":{"un":"bot1",...},"data":"b64:..."}.
            players.append("\"player").append(seat).append("\":{").append(who).append("\"time\":20,\"abort\":false,\"dc\":false},");
        }
        ByteWriter data = new ByteWriter();
        // The state is encoded as seat 0 sees it, so other seats' hidden cards stay hidden.
        state.write(data, 0);
        control("ext room:" + roomId + " 2.32 " + players + "\"data\":" + b64(data.toBytes()) + "}");
    }

    /** "2.12" to a game room: the step as seat 0 sees it. */
    public <S extends Snapshot> void step(String roomId, Step<S> step, S state) {
        ByteWriter data = new ByteWriter();
        step.write(data, 0, state);
        // The step's `getTypeId` goes in "id" and its encoded bytes in "data"; the app reads this
        // pair from a "2.12" message.
        control("ext room:" + roomId + " 2.12 {\"id\":" + step.getTypeId() + ",\"data\":" + b64(data.toBytes()) + "}");
    }

    /** Bytes as the stand-in's control input takes them in JSON. */
    public static String b64(byte[] bytes) {
        // Produces a quoted JSON string with a "b64:" prefix. For example, bytes {1, 2} give
        // "\"b64:AQI=\"".
        return "\"b64:" + java.util.Base64.getEncoder().encodeToString(bytes) + "\"";
    }

    public String control(String line) {
        return server.control(line);
    }

    /** Creates (or finds) the account of a mobile number and stores its id and token as the app's credentials; returns {id, token}. */
    public String[] register(String mobile, String nickname) {
        // The server replies with "<id> <token>" separated by a space. The id also serves as the
        // username that `username()` later reads back from the preferences.
        String[] account = server.control("register " + mobile + " " + nickname).split(" ");
        prefs.edit().putString("id", account[0]).putString("token", account[1]).apply();
        return account;
    }

    /** Registers a player, starts the app at SplashActivity and opens the lobby it starts; returns the LobbyActivity. */
    public LobbyActivity loginToLobby(String mobile, String nickname) throws InterruptedException {
        register(mobile, nickname);
        // `setup` creates, starts and resumes the splash screen, which logs in with the stored
        // credentials and then asks for LobbyActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> isStarted(splash, LobbyActivity.class));
        return startNext(splash, LobbyActivity.class);
    }

    /** True once activity has started an activity of the given class. */
    public static boolean isStarted(Activity activity, Class<? extends Activity> type) {
        // `peek` leaves the intent in place, so `isStarted` can be polled repeatedly and
        // `startNext` can then take the same intent.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName());
    }

    /** Creates, starts and resumes the activity that activity started last, with its intent. */
    public static <T extends Activity> T startNext(Activity activity, Class<T> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // `fail` throws, so a missing or wrong intent never reaches `buildActivity`.
        if (next == null || !next.getComponent().getClassName().equals(type.getName()))
            fail(type.getSimpleName() + " was not started");
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper's due tasks (events from the network arrive through it). */
    public static void idle() {
        // Runs only the tasks already due; tasks that network threads post later need another
        // call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(10000, condition);
    }

    /** Idles the main looper until condition holds; fails after millis ms. */
    public static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the first idle, so a condition that already holds
        // returns at once. Otherwise the method idles every 20 ms until the deadline, then fails.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the server received a request whose log line contains text ("<user> <id> [<cmd>] <params>"). */
    public void waitForRequest(String text) throws InterruptedException {
        // Matches any substring of a logged request line, so the text should be specific enough
        // not to match other requests.
        waitFor(() -> server.requests.stream().anyMatch(line -> line.contains(text)));
    }

    /** The app user's username on the server: the stored account id. */
    public String username() {
        // Returns "" when no account has been registered yet.
        return prefs.getString("id", "");
    }

    /** The app user's nickname (its account's name). */
    public String nickname() {
        return server.accountById(username()).name;
    }

    /**
     * Creates a room of a game named after the app user (as "5" names rooms), with the game's seat
     * count and the variables {game, chat_enable true, locked false, level 0} plus options (a JSON
     * object); returns the room id.
     */
    public String gameRoom(String game, String optionsJson) {
        int seats = GameManager.getServiceLocator(RuntimeEnvironment.getApplication()).getGameList().findByName(game).getPlayerCount();
        // Strips the outer braces of the options object. {"point":1,"SN":0} becomes
        // "point":1,"SN":0, and an empty object {} adds no trailing comma to the variables.
        String options = optionsJson.trim().substring(1, optionsJson.trim().length() - 1).trim();
        return control("room " + game + " " + nickname() + " " + seats + " {\"game\":\"" + game
                + "\",\"chat_enable\":true,\"locked\":false,\"level\":0" + (options.isEmpty() ? "" : "," + options) + "}");
    }

    /** Joins a room from the lobby, opens the room screen and sits on seat (0-based); returns the room screen. */
    public MainActivity2 enterRoom(LobbyActivity lobby, String roomName, int seat) throws InterruptedException {
        ServiceLocator services = GameManager.getServiceLocator(lobby);
        services.getLobbyView().joinRoom(roomName);
        waitFor(() -> isStarted(lobby, MainActivity2.class));
        MainActivity2 room = startNext(lobby, MainActivity2.class);
        // Takes the seat through the room callback, then waits until the current thread's position
        // confirms it, since the server has to answer first.
        services.getConversation().getCallback().takeSeat(seat);
        waitFor(() -> services.getConversation().getCurrentThread().getPosition() == seat);
        return room;
    }

    /** Starts the game of a room (room variable "started") and waits until the room screen shows a resumed screen of the given class. */
    public <T extends Fragment> T startGame(MainActivity2 room, String roomId, Class<T> screen) throws InterruptedException {
        // Setting the room variable "started" is what switches the room screen to the game
        // fragment.
        control("rvar " + roomId + " {\"started\":true}");
        // Waits until the fragment is resumed as well, so its view exists when the caller uses it.
        waitFor(() -> screen.isInstance(room.getSupportFragmentManager().findFragmentById(R.id.contentFrame))
                && room.getSupportFragmentManager().findFragmentById(R.id.contentFrame).isResumed());
        return screen.cast(room.getSupportFragmentManager().findFragmentById(R.id.contentFrame));
    }

    /** The shadow of the app's SoundPool (as PreferencesTest reaches it), to see which sounds played. */
    public static ShadowSoundPool soundPool() throws Exception {
        // The `SoundPool` is held in a private field of `SoundPoolPlayer`, so it is read through
        // reflection.
        Field field = SoundPoolPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(GameManager.getSoundPlayer(RuntimeEnvironment.getApplication())));
    }

    /** A live list that collects the events of one type that a connection receives from now on. */
    public static List<BusEvent> events(Connection connection, String type) {
        // The listener appends from event delivery while the test reads the list, hence the
        // copy-on-write list.
        List<BusEvent> events = new CopyOnWriteArrayList<BusEvent>();
        connection.addEventListener(type, events::add);
        return events;
    }

    /** A second player on its own connection (events on the main thread), logged in to the zone. */
    public Connection otherPlayer(String mobile, String nickname) throws InterruptedException {
        // Registers through the server directly instead of `register`, so the app's stored
        // credentials stay those of the app user.
        String[] account = server.control("register " + mobile + " " + nickname).split(" ");
        Handler main = new Handler(Looper.getMainLooper());
        // Event delivery is posted to the main looper, so this player's events are handled when
        // `waitFor` or `idle` runs it, just like the app's events.
        Connection other = new SocketConnection(false, main::post);
        // Login is sent only when the "connection" event arrives, because the socket must be open
        // first.
        other.addEventListener("connection", event -> {
            DataType params = new DataType();
            params.put("v", 5);
            other.send(new LoginRequest(account[0], account[1], StandinServer.ZONE, params));
        });
        other.connect("127.0.0.1", server.getPort());
        // `getMySelf` becomes non-null once the login has been answered, so the returned
        // connection is already in the zone.
        waitFor(() -> other.getMySelf() != null);
        return other;
    }
}
