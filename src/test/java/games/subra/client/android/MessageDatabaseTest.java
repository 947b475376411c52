/*
 * Tests the app's local store, obtained through GameManager.getStorage, directly without a server.
 * It covers paging through a buddy's chat history, the per-buddy unread counts, removal of expired
 * messages when the store is reopened, conversation settings, and reset of the stored credentials.
 * Each test writes through the save methods and reads back through the load methods on the same
 * db. The last two tests also look at the default SharedPreferences.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's local store (AppDatabase): buddy message history, unread counts, expiry, settings and credentials. */
@RunWith(RobolectricTestRunner.class)
public class MessageDatabaseTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDatabase db = GameManager.getStorage(app);

    private static Contact buddy(String id) {
        // The buddy's id doubles as its name, so a test needs only one string per buddy.
        return new Contact(id, id, "", PresenceState.Online, "", "", false, new ContactStats());
    }

    private static List<String> texts(List<ChatMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : messages)
            texts.add(message.getText());
        return texts;
    }

    @Test
    public void pagesAreTakenNewestFirstAndGivenOldestFirst() {
        Contact reza = buddy("reza");
        long start = System.currentTimeMillis() - 1000000;
        List<ChatMessage> messages = new ArrayList<>();
        for (int i = 0; i < 60; i++)
            messages.add(new ChatMessage(reza, "m" + i, new Date(start + i * 1000), false, i % 2 + 1));
        db.saveMessages(messages);
        // A message from another buddy checks that loading is filtered by contact.
        db.saveMessage(new ChatMessage(buddy("other"), "x", new Date(start), true, 2));

        // With 60 messages, offset 0 and count 50 take the newest 50 (m10 to m59) but return them
        // oldest first.
        List<ChatMessage> newest = db.loadMessages(reza, 0, 50);
        assertEquals(50, newest.size());
        assertEquals("m10", newest.get(0).getText());
        assertEquals("m59", newest.get(49).getText());
        // Offset 50 takes what is left, m0 to m9, again oldest first.
        assertEquals(texts(messages.subList(0, 10)), texts(db.loadMessages(reza, 50, 50)));
        // m55 has exactly the given time and is not returned, so the "since" bound is exclusive.
        assertEquals(Arrays.asList("m56", "m57", "m58", "m59"),
                texts(db.loadMessagesSince(reza, new Date(start + 55 * 1000))));
    }

    @Test
    public void unreadCountsCarryTheNewestMessageAndClearOrRemovePerBuddy() {
        long now = System.currentTimeMillis();
        Contact ali = buddy("ali");
        db.saveMessage(new ChatMessage(ali, "old", new Date(now - 3000), true, 2));
        db.saveMessage(new ChatMessage(ali, "newest", new Date(now - 1000), true, 2));
        db.saveMessage(new ChatMessage(ali, "mine", new Date(now - 2000), false, 1));
        db.saveMessage(new ChatMessage(buddy("sara"), "hi", new Date(now), true, 2));

        Map<String, ContactStats> counts = db.getUnreadCounts();
        // Only the two messages created with true count, so "mine" is left out. The group carries
        // the newest of ali's messages.
        assertEquals(2, counts.get("ali").getCount());
        assertEquals("newest", counts.get("ali").getGroup().getText());
        assertEquals(1, counts.get("sara").getCount());

        db.clearHistory("ali");
        // Clearing zeroes the count but keeps all three messages, whereas removeHistory drops
        // ali's entry while sara's stays.
        assertEquals(0, db.getUnreadCounts().get("ali").getCount());
        assertEquals(3, db.loadMessages(ali, 0, 50).size());
        db.removeHistory("ali");
        assertFalse(db.getUnreadCounts().containsKey("ali"));
        assertTrue(db.getUnreadCounts().containsKey("sara"));
    }

    @Test
    public void messagesOlderThanTheCacheExpiryGoWhenTheDatabaseOpens() {
        // With an expiry of 2 days, only the message 3 days old is past it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("message_cache_expire", "2").commit();
        long now = System.currentTimeMillis();
        Contact ali = buddy("ali");
        db.saveMessage(new ChatMessage(ali, "three days", new Date(now - 3 * DAY), false, 2));
        db.saveMessage(new ChatMessage(ali, "one day", new Date(now - DAY), false, 2));
        // Nothing is removed while the store stays open.
        assertEquals(2, db.loadMessages(ali, 0, 50).size());

        db.close();
        // Loading after close() reopens the store, and the expired message is gone at that point.
        assertEquals(Arrays.asList("one day"), texts(db.loadMessages(ali, 0, 50)));
    }

    @Test
    public void settingsKeepLockAndChatApartAndResetForgetsOnlyTheCredentials() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        GameType hokm = GameManager.getServiceLocator(app).getGameList().findByName("hokm");
        ConversationSettings settings = db.loadSettings(hokm);
        settings.setMuted(true);
        settings.setEnabled(false);
        db.saveSettings(settings);
        ConversationSettings loaded = db.loadSettings(hokm);
        assertTrue(loaded.isMuted());
        // Muted and enabled are stored apart, so one can change without the other.
        assertFalse(loaded.isEnabled());

        db.setUsername("u1001");
        db.setPassword("secret");
        // reset() empties username and password, but "locked" still reads true and sounds_enable
        // still exists, so other preferences survive.
        db.reset();
        assertEquals("", db.getUsername());
        assertEquals("", db.getPassword());
        assertTrue(prefs.getBoolean("locked", false));
        assertTrue(prefs.contains("sounds_enable"));
    }
}
