/*
 * Maps the room's seats onto the layout so that view index 0 shows the own seat. onCreateView
 * reads the own position, lets the subclass inflate its layout, then fills playerViews from the
 * ids player0, player1 and so on. showPlayers and onSlotChanged pass each Slot from the controller
 * to the widget at the same absolute index. Seat widgets are refreshed on every resume, after a
 * state restore and on each slot change.
 */
package games.subra.client.android;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the game screens. The own seat is drawn at the bottom: playerOffset is that seat (0 for
 * a spectator), and views named with a relative index ("player1" is the next seat) are stored by
 * absolute seat. The engine is the room's controller.
 */
public abstract class BaseGameFragment extends BusPageFragment {
    protected int playerOffset;
    /**
     * Seat widgets by absolute seat, from the views "player0".."player<n-1>" of the game layout;
     * seats without such a view stay null.
     */
    protected PlayerLayout[] playerViews;
    private String gameId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game id is read once, at creation, from the conversation's store name.
        gameId = component.getConversation().getSettings().getStore().getName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Negative positions are clamped to 0, so a spectator sees seat 0 where a player would see
        // its own seat.
        playerOffset = Math.max(component.getConversation().getCurrentThread().getPosition(), 0);
        View view = onCreateGameView(inflater, container, savedInstanceState);

        // The array length follows the controller's slot count, not the number of player views in
        // the layout.
        playerViews = new PlayerLayout[getSlots().length];
        for (int i = 0; i < playerViews.length; i++) {
            // getIdentifier returns 0 for a missing name, so findViewById finds nothing and that
            // seat stays null.
            int id = getResources().getIdentifier("player" + i, "id", getContext().getPackageName());
            // With 4 slots and playerOffset 2, player0 goes to seat 2 and player3 to seat 1, since
            // (2 + 3) % 4 = 1.
            playerViews[(playerOffset + i) % playerViews.length] = view.findViewById(id);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onCreateView, so playerViews is already built when onGameReady
        // runs.
        onGameReady();
    }

    protected abstract View onCreateGameView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Runs on every resume, once the screen receives the engine's events; shows the seats.
     */
    protected void onGameReady() {
        showPlayers();
    }

    @EventSubscriber
    public void onSlotsRestored(StateRestoredEvent event) {
        showPlayers();
    }

    @EventSubscriber
    public void onSlotChanged(SlotEvent event) {
        Slot[] slots = getSlots();
        for (int seat = 0; seat < slots.length; seat++) {
            // Slots are matched by identity, so only the widget holding the event's slot object is
            // updated.
            if (slots[seat] == event.getSlot() && playerViews[seat] != null) {
                playerViews[seat].setPlayer(slots[seat]);
            }
        }
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * These defaults allow any orientation and drawer position; subclasses override them to
     * restrict either.
     */
    public Orientation getOrientation() {
        return Orientation.Any;
    }

    public DrawerPosition getDrawerPosition() {
        return DrawerPosition.Any;
    }

    protected Context getHostContext() {
        // Defaults to the fragment's own context.
        return getContext();
    }

    private Slot[] getSlots() {
        return component.getConversation().getController().getSlots();
    }

    private void showPlayers() {
        Slot[] slots = getSlots();
        for (int seat = 0; seat < slots.length; seat++) {
            if (playerViews[seat] != null) {
                playerViews[seat].setPlayer(slots[seat]);
            }
        }
    }
}
