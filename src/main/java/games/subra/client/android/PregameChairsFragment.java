/*
 * Shows the current game's chairs in a per-game layout and handles taps on them. A tapped occupied
 * chair opens actions for its occupant; an empty one requests a seat only if the user has no
 * position yet and meets the room's level. createView sizes chairViews from the game's player
 * count, so it must run before seat events arrive, and each seat event then refreshes the matching
 * chair.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PregameChairsFragment extends BusPageFragment implements View.OnClickListener {

    private ChairView[] chairViews;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @EventSubscriber
    public void onSeatUpdate(RoomHolder event) {
        // Slots at or past the game's chair count have no view and are dropped.
        if (event.getSlot().getIndex() < chairViews.length) {
            chairViews[event.getSlot().getIndex()].setData(event.getSlot());
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the chair index set in createView.
        int index = (int) view.getTag();
        if (chairViews[index].getData() != null && chairViews[index].getData().isOccupied()) {
            PlayerSlot slot = chairViews[index].getData();
            UserActionDialog.newInstance(slot.getOccupant().getId(), slot.getOccupant().getTitle())
                    .show(getFragmentManager(), "user_action");
        } else if (component.getConversation().getCurrentThread().hasPosition()) {
            DialogHelper.showMessageDialog(getActivity(), R.string.error, R.string.pregame_already_sit);
        } else if (isLevelEnough()) {
            component.getConversation().getCallback().takeSeat(index);
        } else {
            DialogHelper.showMessageDialog(getActivity(), R.string.error, R.string.pregame_level_is_not_enough);
        }
    }

    private View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container) {
        String gameName = component.getConversation().getSettings().getStore().getName();
        int chairCount = component.getGameList().findByName(gameName).getPlayerCount();
        // The layout is found by name, so a game named g loads fragment_pregame_chairs_g, which
        // must hold views chair0 up to chair(count - 1).
        int layoutId = getResources().getIdentifier("fragment_pregame_chairs_" + gameName, "layout", getActivity().getPackageName());
        View rootView = inflater.inflate(layoutId, container, false);

        chairViews = new ChairView[chairCount];
        for (int i=0; i<chairCount; i++) {
            int id = getResources().getIdentifier("chair" + i, "id", getActivity().getPackageName());
            chairViews[i] = rootView.findViewById(id);
            chairViews[i].setTag(i);
            chairViews[i].setOnClickListener(this);
            // Seeds each chair with the current slot, so chairs are filled before any seat event
            // arrives.
            chairViews[i].setData(component.getConversation().getCallback().findSlot(i));
        }

        return rootView;
    }

    private boolean isLevelEnough(){
        ConversationSettings convSettings = component.getConversation().getSettings();
        // Points are kept per game name, so the level comes from this game's points only.
        int myLevel = LevelCalculator.levelFromPoints(component.getSessionData().getPoints(convSettings.getStore().getName()));
        return myLevel >= convSettings.getLevel();
    }

}
