/*
 * Tests the profile dialogs against the test server from StandinTestSupport, with static helpers
 * that RankingTest reuses. Every UI step is asynchronous, so the helpers poll with waitFor. row
 * waits for a RecyclerView holder, nextDialog for a newly shown dialog, fragment for a fragment
 * with a view, and request for a matching line in the server's request log. Tests seed server
 * variables through support.control, open a profile menu, pick items by label and confirm dialogs,
 * then check the request lines or the server's accounts.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.startNext;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile menu and dialog with the server's stats, add buddy, report, moderation, ignore, and the own account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StandinTestSupport support;

    @Before
    public void start() throws Exception {
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /**
     * Holders exist only after the list is laid out, so the wait avoids a null before the first
     * layout pass.
     */
    static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits for a showing dialog other than before: pass null when no dialog was shown yet, or the
     * last dialog so that an old one is not taken for the new one.
     */
    static MaterialDialog nextDialog(Dialog before) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Picks an item by its text rather than its position, so the tests do not depend on menu
     * order; the error lists what was offered.
     */
    static void choose(MaterialDialog dialog, String label) throws InterruptedException {
        for (int i = 0; i < dialog.getItems().size(); i++)
            if (dialog.getItems().get(i).toString().equals(label)) {
                row(dialog.getRecyclerView(), i).performClick();
                return;
            }
        throw new AssertionError(label + " not offered in " + dialog.getItems());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return (T) activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the request log line with cmd and text in it; returns it. */
    private String request(String cmd, String text) throws InterruptedException {
        // Polls the server's request log until some line contains both strings, then returns the
        // first such line.
        waitFor(() -> support.server.requests.stream().anyMatch(l -> l.contains(cmd) && l.contains(text)));
        return support.server.requests.stream().filter(l -> l.contains(cmd) && l.contains(text)).findFirst().get();
    }

    @Test
    public void theOwnProfileShowsTheServersStats() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000011", "Reza");
        String me = GameManager.getStorage(lobby).getUsername();
        String game = GameManager.getServiceLocator(lobby).getGameList().get(0).getName();
        // The point, wpoint and leaves variables are keyed by the game name, here the first game
        // in the list.
        support.control("uvar " + me + " {\"point" + game + "\":150,\"wpoint" + game + "\":40,\"leaves" + game + "\":2}");

        // Menu item 5 opens the profile menu, which for one's own user offers only the
        // show-profile entry.
        shadowOf(lobby).clickMenuItem(5);
        MaterialDialog menu = nextDialog(null);
        assertEquals(1, menu.getItems().size());
        choose(menu, lobby.getString(R.string.show_profile));
        View profile = fragment(lobby, ProfileDialog.class).getView();
        assertEquals("Reza", text(profile, R.id.nickname));
        assertEquals("150", text(profile, R.id.totalPoint));
        // 150 points lie between 120 and 200, so the level shown is 3.
        assertEquals("3", text(profile, R.id.level));
        assertEquals("40", text(profile, R.id.weekPoint));
        assertEquals("2", text(profile, R.id.leaves));
    }

    @Test
    public void anotherPlayerIsAddedReportedIgnoredAndBannedByAModerator() throws Exception {
        String other = support.register("09120000012", "Sara")[0];
        LobbyActivity lobby = support.loginToLobby("09120000013", "Reza");
        String me = GameManager.getStorage(lobby).getUsername();
        String game = GameManager.getServiceLocator(lobby).getGameList().get(0).getName();
        // Sets the mod flag on the own user before the profile menu is opened, since the ban entry
        // chosen below must be offered.
        support.control("uvar " + me + " {\"mod\":true}");
        ProfileDialogFragment.create(other, "Sara", game).show(lobby.getSupportFragmentManager(), "user");

        MaterialDialog menu = nextDialog(null);
        choose(menu, lobby.getString(R.string.buddy_add));
        nextDialog(menu).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the buddy dialog must put a 29.33 request naming the other user as buddy into
        // the log.
        request("29.33", "buddy=" + other);

        // Kept so that nextDialog waits for the menu of the next fragment rather than returning
        // the dialog already showing.
        Dialog last = ShadowDialog.getLatestDialog();
        ProfileDialogFragment.create(other, "Sara", game).show(lobby.getSupportFragmentManager(), "user");
        menu = nextDialog(last);
        choose(menu, lobby.getString(R.string.report));
        MaterialDialog report = nextDialog(menu);
        // Rows 0 and 2 of the report list are ticked; the check below expects exactly iNick and
        // profanity set, and neither iPic nor cheat.
        row(report.getRecyclerView(), 0).performClick();
        row(report.getRecyclerView(), 2).performClick();
        report.getActionButton(DialogAction.POSITIVE).performClick();
        // The spaces around 52 match it as a whole field rather than inside a longer number.
        String line = request(" 52 ", "un=" + other);
        assertTrue(line, line.contains("iNick=true") && line.contains("profanity=true") && !line.contains("iPic") && !line.contains("cheat"));

        last = ShadowDialog.getLatestDialog();
        ProfileDialogFragment.create(other, "Sara", game).show(lobby.getSupportFragmentManager(), "user");
        menu = nextDialog(last);
        choose(menu, lobby.getString(R.string.admin_ban_nickname));
        nextDialog(menu).getActionButton(DialogAction.POSITIVE).performClick();
        request(" 52 ", "ban=true");
        // The ban also changes the account's name on the server, which this wait checks.
        waitFor(() -> !support.server.accountById(other).name.equals("Sara"));

        // Putting the other user into the preference store is expected to send a 53.54 request
        // naming that user.
        GameManager.getServiceLocator(lobby).getPreferenceStore().putValue(other);
        request("53.54", "un=" + other);
    }

    @Test
    public void theOwnNameChangesOnlyWhenValidAndFreeAndAPhotoIsUploaded() throws Exception {
        // Registers an account whose name the double-spaced entry below normalizes to, so that
        // entry is taken.
        support.register("09120000014", "Sara Khan");
        LobbyActivity lobby = support.loginToLobby("09120000015", "Reza");
        shadowOf(lobby).clickMenuItem(6);
        AccountDialogFragment account = fragment(lobby, AccountDialogFragment.class);
        View v = account.getView();
        EditText name = (EditText) v.findViewById(R.id.g_name);

        name.setText("ab");
        // Length and profanity are checked before any request is sent, so their status texts are
        // read without waiting.
        v.findViewById(R.id.g_change_name).performClick();
        assertEquals(lobby.getString(R.string.g_name_length_error), text(v, R.id.g_status));
        name.setText("d.a.y.u.s");
        v.findViewById(R.id.g_change_name).performClick();
        assertEquals(lobby.getString(R.string.g_name_profane_error), text(v, R.id.g_status));
        name.setText("Sara  Khan");
        // The double space collapses, the name matches the other account, and the server answers
        // that it is taken.
        v.findViewById(R.id.g_change_name).performClick();
        waitFor(() -> lobby.getString(R.string.g_name_taken).equals(text(v, R.id.g_status)));
        name.setText("Reza Khan");
        v.findViewById(R.id.g_change_name).performClick();
        waitFor(() -> lobby.getString(R.string.g_name_changed, "reza khan").equals(text(v, R.id.g_status)));
        // The server stores the lowercase normalized name, and the session nickname follows it.
        assertEquals("reza khan", support.server.accounts.get("09120000015").name);
        assertEquals("reza khan", GameManager.getServiceLocator(lobby).getSessionData().getNickname());

        Uri photo = Uri.parse("content://photos/1");
        // Registers a three-byte stream under this uri so that the upload has content to read.
        shadowOf(lobby.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        v.findViewById(R.id.g_choose_photo).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(lobby).getNextStartedActivityForResult().intent.getAction());
        // The result is delivered by calling onActivityResult directly with request code 1 and the
        // photo uri.
        account.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> lobby.getString(R.string.g_photo_saved).equals(text(v, R.id.g_status)));
        // The saved photo name begins with the server's account id and an underscore.
        assertTrue(GameManager.getServiceLocator(lobby).getSessionData().getPhoto().startsWith(support.server.accounts.get("09120000015").id + "_"));
    }
}
