/*
 * Subscribes to the selected game's room group through LobbyView and mirrors that group's rooms in
 * a sorted list shown by RoomAdapter, while @EventSubscriber methods add, replace or remove rooms
 * and refresh the drawer header. Selecting a game in the spinner, and a disconnect, both rerun
 * showGroup and showProfile. The spinner's position indexes the app's game list, so everything
 * game-specific goes through getSelectedGame. Drawer menu choices are routed into
 * onOptionsItemSelected, so one switch serves them all.
 */
package games.subra.client.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The lobby: the rooms of the chosen game, kept up to date from the server's room events. Tapping
 * a room joins it (ReconnectActivity opens the room screen once joined); a new room is made from
 * the room settings dialog. The drawer's menu leads to the other screens; its header shows the
 * player's own data, and the toolbar's toggle a badge while buddy messages are unread.
 */
public class LobbyActivity extends ToolbarActivity implements RoomSettingsDialog.RoomSettingsListener {
    /**
     * Ids of the drawer items, added in onCreate and dispatched in onOptionsItemSelected; the
     * order argument there uses the same numbers.
     */
    private static final int MENU_BUDDIES = 1;
    private static final int MENU_RANKINGS = 2;
    private static final int MENU_VIP = 3;
    private static final int MENU_HELP = 4;
    private static final int MENU_PROFILE = 5;
    private static final int MENU_ACCOUNT = 6;
    private static final int MENU_SETTINGS = 7;

    private Spinner gameSpinner;
    /**
     * Backing list of RoomAdapter, which holds this very list, so every change here needs
     * notifyDataSetChanged before it shows. It is kept sorted by RoomInfo's natural order.
     */
    private final List<RoomInfo> rooms = new ArrayList<>();
    private RoomAdapter roomAdapter;
    private DrawerLayout drawer;
    private BadgeDrawerToggle drawerToggle;
    private View header;
    /**
     * The game whose room group was last subscribed, null before the first.
     */
    private String shownGame;

    @Override
    protected int getTitleRes() {
        return R.string.f_lobby_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.f_lobby;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameSpinner = findViewById(R.id.f_game);
        gameSpinner.setAdapter(new GameSpinnerAdapter(this));
        // The spinner reports its first selection after layout, and that call runs the first
        // showGroup and showProfile; nothing else in onCreate starts the room subscription.
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showGroup();
                showProfile();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        roomAdapter = new RoomAdapter();
        ListView roomList = findViewById(R.id.f_rooms);
        roomList.setAdapter(roomAdapter);
        roomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rooms, which is also the adapter's list, so the tapped row and
                // the joined room always agree.
                appComponent.getLobbyView().joinRoom(rooms.get(position).getRoomName());
            }
        });

        findViewById(R.id.f_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is passed as the dialog's listener, so saving the dialog calls
                // onSettingsSaved, which asks LobbyView to create the room.
                RoomSettingsDialog.newInstance(LobbyActivity.this, getSelectedGame(), LobbyActivity.this)
                        .show(getSupportFragmentManager(), "settings");
            }
        });

        drawer = findViewById(R.id.f_drawer);
        drawerToggle = new BadgeDrawerToggle(this, drawer, (Toolbar) findViewById(R.id.toolbar),
                R.string.f_drawer_open, R.string.f_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        // Brings the toggle's icon into line with the drawer's current open state once the toggle
        // is attached.
        drawerToggle.syncState();
        NavigationView navigation = findViewById(R.id.f_navigation);
        Menu menu = navigation.getMenu();
        menu.add(Menu.NONE, MENU_BUDDIES, 1, R.string.f_menu_buddies);
        menu.add(Menu.NONE, MENU_RANKINGS, 2, R.string.f_menu_rankings);
        menu.add(Menu.NONE, MENU_VIP, 3, R.string.f_menu_vip);
        menu.add(Menu.NONE, MENU_HELP, 4, R.string.f_menu_help);
        menu.add(Menu.NONE, MENU_PROFILE, 5, R.string.f_menu_profile);
        menu.add(Menu.NONE, MENU_ACCOUNT, 6, R.string.f_menu_account);
        menu.add(Menu.NONE, MENU_SETTINGS, 7, R.string.f_menu_settings);
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                // Drawer choices use the same switch as toolbar menu items, with the game selected
                // at that moment.
                return onOptionsItemSelected(item);
            }
        });
        // Kept so the profile methods and the change events can fill the header's photo, nickname,
        // points, level and VIP fields.
        header = navigation.getHeaderView(0);
    }

    @Override
    protected void onDisconnected() {
        // showGroup only reloads the rooms when the game has not changed, so a disconnect
        // refreshes the list and header without a second subscription.
        super.onDisconnected();
        showGroup();
        showProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count can change while other screens are open, so it is counted again from
        // the contact store each time the lobby returns.
        showUnread();
    }

    @Override
    public void onSettingsSaved(ConversationSettings settings) {
        appComponent.getLobbyView().createRoom(settings);
    }

    @EventSubscriber
    public void onGroupSubscribed(TextHolder event) {
        // Replaces the whole list with LobbyView's rooms; showGroup relies on this event to fill
        // the list after it subscribes.
        showRooms();
    }

    @EventSubscriber
    public void onRoomAdded(RoomRef event) {
        putRoom(event.getRoom());
    }

    @EventSubscriber
    public void onRoomRemoved(RoomSelection event) {
        // Finds the entry through RoomInfo's equals. An unknown room leaves the list unchanged,
        // but the view is still refreshed.
        rooms.remove(event.getRoom());
        roomAdapter.notifyDataSetChanged();
    }

    @EventSubscriber
    public void onRoomChanged(RoomFocus event) {
        putRoom(event.getRoom());
    }

    @EventSubscriber
    public void onMessageReceived(MessageHolder event) {
        showUnread();
    }

    /**
     * The simulation's unread total.
     */
    @EventSubscriber
    public void onUnreadTotal(IdHolder event) {
        // Uses the count carried by the event instead of querying the contact store as showUnread
        // does; any total above 0 shows the badge.
        drawerToggle.setBadgeVisible(event.getId() > 0);
    }

    @EventSubscriber
    public void onPhotoChanged(PhotoChangedEvent event) {
        showPhoto(event.getValue());
    }

    @EventSubscriber
    public void onNameChanged(NicknameChangedEvent event) {
        ((TextView) header.findViewById(R.id.f_nickname)).setText(event.getValue());
    }

    @EventSubscriber
    public void onPointsChanged(GameTypeIntPair event) {
        // Points of other games are ignored, because the header shows only the selected game's
        // points and level.
        if (event.getItem().equals(getSelectedGame())) {
            showPoints(event.getCount());
        }
    }

    @EventSubscriber
    public void onVipTimeChanged(VipTimeChangedEvent event) {
        showVipTime(event.getValue());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read once for every item; the rankings, help and profile choices pass this name on.
        String game = getSelectedGame().getName();
        switch (item.getItemId()) {
            case MENU_BUDDIES:
                startActivity(new Intent(this, BuddyListActivity.class));
                return true;
            case MENU_RANKINGS:
                startActivity(new Intent(this, RankingActivity.class).putExtra("g", game));
                return true;
            case MENU_VIP:
                startActivity(new Intent(this, PaymentActivity.class));
                return true;
            case MENU_HELP:
                startActivity(new Intent(this, HelpActivity.class).putExtra("page", game));
                return true;
            case MENU_PROFILE:
                SessionData me = appComponent.getSessionData();
                ProfileDialogFragment.create(me.getUsername(), me.getNickname(), game)
                        .show(getSupportFragmentManager(), "profile");
                return true;
            case MENU_ACCOUNT:
                new AccountDialogFragment().show(getSupportFragmentManager(), "account");
                return true;
            case MENU_SETTINGS:
                startActivity(new Intent(this, PreferencesActivity.class));
                return true;
        }
        // Ids not matched here, such as the toolbar's own items, fall back to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private GameType getSelectedGame() {
        // The spinner's position is used directly as an index into the game list, so the spinner's
        // adapter has to list games in the same order.
        return appComponent.getGameList().get(gameSpinner.getSelectedItemPosition());
    }

    /**
     * Follows the chosen game's room group: leaves the group shown before and subscribes the new
     * one; the rooms show once the server confirms. The same group only reloads its rooms.
     */
    private void showGroup() {
        LobbyView lobby = appComponent.getLobbyView();
        String game = getSelectedGame().getName();
        // For the same game the subscription is kept and only the rooms are reloaded, as on a
        // disconnect or when the same item is selected again.
        if (game.equals(shownGame)) {
            showRooms();
            return;
        }
        if (shownGame != null) {
            // Only one group is followed at a time; on the first call there is none to leave.
            lobby.unsubscribeGroup();
        }
        shownGame = game;
        // The old game's rooms are cleared at once, so they never show under the new game while
        // the subscription is pending.
        rooms.clear();
        roomAdapter.notifyDataSetChanged();
        lobby.subscribeGroup(game);
    }

    private void showRooms() {
        rooms.clear();
        rooms.addAll(appComponent.getLobbyView().getRooms());
        // Sorted in the same natural order that putRoom keeps, so later inserts stay consistent
        // with this list.
        Collections.sort(rooms);
        roomAdapter.notifyDataSetChanged();
    }

    private void showUnread() {
        // The badge shows whenever the contact store counts any unread message at all.
        drawerToggle.setBadgeVisible(appComponent.getContactDao().countUnreadTotal() > 0);
    }

    /**
     * Fills the drawer's header from the own profile: photo, nickname, the chosen game's points and
     * level, and the VIP time.
     */
    private void showProfile() {
        SessionData me = appComponent.getSessionData();
        showPhoto(me.getPhoto());
        ((TextView) header.findViewById(R.id.f_nickname)).setText(me.getNickname());
        // Points are stored per game, so the header's points and level change with the spinner.
        showPoints(me.getPoints(getSelectedGame().getName()));
        // The VIP time is read from the room list view, not from the session data that supplies
        // the other fields.
        showVipTime(appComponent.getRoomListView().getVipTime());
    }

    private void showPhoto(String photo) {
        // Used both for the first profile fill and for photo change events, always into the
        // header's photo view.
        GameManager.getNetworkComponent(this).loadImage(photo, (ImageView) header.findViewById(R.id.f_photo));
    }

    /**
     * The level is derived from the points through LevelCalculator, and both numbers fill their
     * format strings as text.
     */
    private void showPoints(int points) {
        ((TextView) header.findViewById(R.id.f_points)).setText(
                String.format(getString(R.string.game_result_point), String.valueOf(points)));
        ((TextView) header.findViewById(R.id.f_level)).setText(String.format(getString(R.string.room_level),
                String.valueOf(LevelCalculator.levelFromPoints(points))));
    }

    /**
     * The VIP time in seconds, shown in whole days.
     */
    private void showVipTime(int seconds) {
        ((TextView) header.findViewById(R.id.f_vip)).setText(
                String.format(getString(R.string.f_vip_days), String.valueOf(seconds / 86400)));
    }

    private void putRoom(RoomInfo room) {
        // Removing and then adding replaces an equal room with its newer data, or adds it if it is
        // new; the sort then restores order, so its place at the end does not matter.
        rooms.remove(room);
        rooms.add(room);
        Collections.sort(rooms);
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * A row per room: the host's photo, the room name, its minimum level and its game options.
     */
    private class RoomAdapter extends ArrayAdapter<RoomInfo> {
        RoomAdapter() {
            // Passing rooms itself makes the adapter's items the activity's list, so changes to
            // the list need only a notify to show.
            super(LobbyActivity.this, R.layout.f_lobby_room, rooms);
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one and inflates a new row only when
            // none exists.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.f_lobby_room, parent, false);
            RoomInfo room = getItem(position);
            // Looked up for the selected game, which matches every row because showGroup clears
            // the list whenever the game changes.
            GameInfo info = GameManager.getGameInfo(LobbyActivity.this, getSelectedGame());
            ((TextView) view.findViewById(R.id.f_room_name)).setText(room.getRoomName());
            ((TextView) view.findViewById(R.id.f_room_info)).setText(
                    String.format(getString(R.string.room_level), String.valueOf(room.getLevel()))
                            + "  " + info.formatParams(room.getParamValues()));
            // The photo is set on every bind, so a recycled row shows the new room's photo and not
            // the previous one.
            GameManager.getNetworkComponent(LobbyActivity.this)
                    .loadImage(room.getPhoto(), (ImageView) view.findViewById(R.id.f_room_photo));
            return view;
        }
    }
}
