/*
 * Keeps the client's local state in two stores. SharedPreferences hold settings, per-game flags,
 * quick messages, credentials and the server address. An SQLite table named message holds chat
 * history, one row per message. Every history method first calls ensureDatabase, which opens a
 * writable handle when first needed and reopens it if it was closed, so the first use runs
 * onCreate or onUpgrade and then onOpen. onOpen purges messages older than the configured expiry
 * each time the database opens. Settings and flags share the key scheme typeName.variableName,
 * written and read in the game type's variable order.
 */
package games.subra.client.android;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDatabase extends SQLiteOpenHelper implements AppStorage, CombinedListener {

    private static final String DATABASE_NAME = "subra";
    private static final int DATABASE_VERSION = 1;
    private final SharedPreferences prefs;
    private String androidId;
    private SQLiteDatabase database;

    @SuppressLint("HardwareIds")
    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Writes the defaults from R.xml.preference for keys that have no value yet, so the
        // getters below find stored values; values the user already set are kept.
        PreferenceManager.setDefaultValues(context, R.xml.preference, true);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The device id is read once here and cached for getDeviceId.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (buddy TEXT, msg TEXT, time INTEGER, type INTEGER, unread INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the whole history table and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS message");
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open of the database, so expired history is pruned before any query sees
        // it.
        deleteExpiredMessages(db);
    }

    @Override
    public ConversationSettings loadSettings(GameType type) {
        ConversationSettings settings = new ConversationSettings();
        settings.setStore(type);
        settings.setLevel(prefs.getInt("level", 0));
        settings.setMuted(prefs.getBoolean("locked", false));
        settings.setEnabled(prefs.getBoolean("chat_enable", true));
        // Flags are appended in the order of type.getVariables(), which saveSettings relies on to
        // map them back by index.
        settings.getMembers().addAll(loadFlags(type));
        return settings;
    }

    @Override
    public List<Integer> loadFlags(GameType type) {
        List<Integer> result = new ArrayList<>();
        for (GameParam variable : type.getVariables()) {
            // Key example: a type named chess and a variable named clock give the key chess.clock;
            // an absent key falls back to the variable's default value.
            result.add(prefs.getInt(type.getName() + "." + variable.getName(), variable.getDefaultValue()));
        }
        return result;
    }

    @Override
    public void saveSettings(ConversationSettings settings) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("level", settings.getLevel());
        editor.putBoolean("locked", settings.isMuted());
        editor.putBoolean("chat_enable", settings.isEnabled());
        GameType type = settings.getStore();
        // Index i of getMembers() is written under the i-th variable's key, so the members list
        // must hold at least as many entries as the type has variables.
        for (int i = 0; i < type.getVariables().size(); i++)
            editor.putInt(type.getName() + "." + type.getVariables().get(i).getName(),
                    settings.getMembers().get(i));
        // apply() writes to disk asynchronously; later reads through prefs see the new values at
        // once.
        editor.apply();
    }

    @Override
    public String getFastMessage(int index) {
        // Quick messages are stored as fast_message0, fast_message1 and so on; an unset index
        // returns an empty string.
        return prefs.getString("fast_message" + index, "");
    }

    @Override
    public boolean isAvatarCacheEnabled() {
        return prefs.getBoolean("avatar_cache_enable", true);
    }

    @Override
    public boolean isSoundsEnabled() {
        return prefs.getBoolean("sounds_enable", true);
    }

    @Override
    public int getAttempts() {
        // Fixed value, not read from preferences.
        return 10;
    }

    @Override
    public String getDeviceId() {
        return androidId;
    }

    @Override
    public String getUsername() {
        return prefs.getString("id", "");
    }

    @Override
    public String getPassword() {
        return prefs.getString("token", "");
    }

    @Override
    public void reset() {
        // Removes the credentials only; the other preferences stay.
        prefs.edit().remove("id").remove("token").apply();
    }

    @Override
    public String getServerHost() {
        return prefs.getString("server_host", Config.SERVER_HOST);
    }

    @Override
    public int getServerPort() {
        // The port is stored as a string; a non-numeric stored value makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(prefs.getString("server_port", String.valueOf(Config.SERVER_PORT)));
    }

    @Override
    public void setUsername(String value) {
        prefs.edit().putString("id", value).apply();
    }

    @Override
    public void setPassword(String value) {
        prefs.edit().putString("token", value).apply();
    }

    @Override
    public Map<String, ContactStats> getUnreadCounts() {
        ensureDatabase();
        final Map<String, ContactStats> data = new HashMap<>();
        // One row per buddy with its summed unread count; with max(time) SQLite takes msg from the
        // newest row. The last message carries no contact and type 0.
        Cursor cursor = database.rawQuery("select buddy,sum(unread) as unread,msg,max(time) from " +
                "(select * from message order by time) " +
                "as t1 group by buddy", null);
        // An empty table leaves moveToFirst false and returns an empty map.
        if (cursor.moveToFirst())
            do {
                ContactStats stats = new ContactStats();
                stats.setGroup(new ChatMessage(null, cursor.getString(2),
                        new Date(cursor.getLong(3)), false, 0));
                stats.setCount(cursor.getInt(1));
                // Keyed by the buddy id stored in the buddy column.
                data.put(cursor.getString(0), stats);
            } while (cursor.moveToNext());
        cursor.close();
        return data;
    }

    @Override
    public List<ChatMessage> loadMessages(Contact buddy, int offset, int count) {
        ensureDatabase();
        List<ChatMessage> list = new ArrayList<>();
        // Newest first, so LIMIT offset,count pages back from the latest message: offset 0 with
        // count 20 gives the 20 newest, and offset 20 gives the 20 before them.
        Cursor cursor = database.rawQuery("SELECT msg,time,unread,type FROM message WHERE buddy=?" +
                " ORDER BY time DESC " +
                "LIMIT ?,?", new String[]{buddy.getId(), String.valueOf(offset), String.valueOf(count)});
        if (cursor.moveToFirst())
            do {
                list.add(new ChatMessage(buddy, cursor.getString(0), new Date(cursor.getLong(1)),
                        cursor.getInt(2) > 0, cursor.getInt(3)));
            } while (cursor.moveToNext());
        cursor.close();
        // Reversed into chronological order, oldest first.
        Collections.reverse(list);
        return list;
    }

    @Override
    public List<ChatMessage> loadMessagesSince(Contact buddy, Date since) {
        ensureDatabase();
        List<ChatMessage> list = new ArrayList<>();
        // Strictly newer than since, so a message stamped exactly at since is excluded.
        Cursor cursor = database.rawQuery("SELECT msg,time,unread,type FROM message WHERE buddy=? AND time>? ORDER BY time DESC",
                new String[]{buddy.getId(), String.valueOf(since.getTime())});
        if (cursor.moveToFirst())
            do {
                list.add(new ChatMessage(buddy, cursor.getString(0), new Date(cursor.getLong(1)),
                        cursor.getInt(2) > 0, cursor.getInt(3)));
            } while (cursor.moveToNext());
        cursor.close();
        // Same oldest-first order as loadMessages.
        Collections.reverse(list);
        return list;
    }

    @Override
    public void saveMessage(ChatMessage message) {
        ensureDatabase();
        ContentValues values = new ContentValues();
        values.put("buddy", message.getContact().getId());
        values.put("msg", message.getText());
        // Time is stored as epoch milliseconds, matching the Date values the loaders rebuild.
        values.put("time", message.getTime().getTime());
        values.put("unread", message.isUnread() ? 1 : 0);
        values.put("type", message.getType());
        database.insert("message", null, values);
    }

    @Override
    public void saveMessages(List<ChatMessage> messages) {
        ensureDatabase();
        // One transaction for the whole batch: if any saveMessage throws, setTransactionSuccessful
        // is skipped and endTransaction rolls all the rows back.
        database.beginTransaction();
        try {
            for (ChatMessage message : messages) {
                saveMessage(message);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clearHistory(String sender) {
        ensureDatabase();
        // Marks every message of this buddy as read. Unlike removeHistory, the rows stay.
        database.execSQL("UPDATE message SET unread=0 WHERE buddy=?", new Object[]{sender});
    }

    @Override
    public void removeHistory(String sender) {
        ensureDatabase();
        database.delete("message", "buddy=?", new String[]{sender});
    }

    @Override
    public void clearCache() {
        ensureDatabase();
        // Removes the history of every buddy; preferences are untouched.
        database.execSQL("DELETE FROM message");
    }

    private void deleteExpiredMessages(SQLiteDatabase db) {
        long days;
        try {
            // The expiry in days is stored as a string; a value that does not parse falls back to
            // 90.
            days = Integer.valueOf(prefs.getString("message_cache_expire", "90"));
        } catch (NumberFormatException e) {
            days = 90;
        }
        // days is a long, so the product is computed in long: 90 days gives 90 × 86,400,000 =
        // 7,776,000,000 ms, which is too large for an int.
        long time = new Date().getTime() - days * 24 * 60 * 60 * 1000;
        db.execSQL("DELETE FROM message WHERE time < ?", new Object[]{time});
    }

    /**
     * The handle is reused while it is open; the first getWritableDatabase call may create or
     * upgrade the file.
     */
    private void ensureDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }
}
