/*
 * Hosts the pre-game room screen: a chair area in a child fragment, ready and stand-up buttons
 * shown only while the user is seated, and a one-line chat preview that animates in each message
 * or join and leave notice. Bus events drive it. A settings change swaps in a new chair fragment
 * and background only when the game type differs; a seat change rechecks whether the user sits.
 * Going offline rebuilds every part from the conversation's current state. gameType is the only
 * state remembered between events, and it serves to detect a change of game.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;

import java.util.List;

public class PregameFragment extends BusPageFragment {

    /**
     * Kept so showChairs can set the game background after creation.
     */
    private View rootView;
    private ViewGroup chairButtons;
    /**
     * Last game shown; it is null until the first settings event or refresh, so the first of these
     * always builds the chairs.
     */
    private GameType gameType;
    private ViewGroup chatPreview;
    private TextSwitcher chatSwitcher;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    protected void onOffline() {
        super.onOffline();
        // Rebuilds from the conversation's current settings and slots instead of waiting for
        // further events.
        refresh();
    }

    @EventSubscriber
    public void onSeatChanged(RoomHolder event) {
        updateChairButtons();
    }

    @EventSubscriber
    public void onRoomChanged(SettingsHolder event) {
        // The chair fragment is replaced, with its slide animation, only on a real change of game;
        // chat visibility is applied on every event.
        if (gameType == null || !gameType.equals(event.getSettings().getStore())) {
            gameType = event.getSettings().getStore();
            showChairs();
        }
        setChatPreviewVisible(event.getSettings().isEnabled());
    }

    @EventSubscriber
    public void onChatMessage(EntryHolder event) {
        // setText animates the old line out, unlike the setCurrentText used at creation; the line
        // reads "title: text".
        chatSwitcher.setText(event.getEntry().getThread().getTitle() + ": " + event.getEntry().getText());
    }

    @EventSubscriber
    public void onUserEntered(PlayerJoinedEvent event){
        chatSwitcher.setText(String.format(getString(R.string.user_entered_room), event.getThread().getTitle()));
    }

    @EventSubscriber
    public void onUserExited(PlayerLeftEvent event){
        chatSwitcher.setText(String.format(getString(R.string.user_exit_room), event.getThread().getTitle()));
    }

    @EventSubscriber
    public void onSitIpError(SitIpErrorEvent event){
        DialogHelper.showMessageDialog(getActivity(), R.string.error, R.string.sit_ip_error);
    }

    private void showChairs() {
        // The chairs live in this fragment's own view, so they belong to its child manager and go
        // with it when a game screen replaces it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Set before replace so that the animations apply to this replacement.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        PregameChairsFragment fragment = new PregameChairsFragment();
        transaction.replace(R.id.chairs, fragment);
        transaction.commit();

        // Without a known game type the background is left unchanged.
        if (gameType != null) {
            rootView.setBackground(GameManager.getGameInfo(getActivity(), gameType).getBackground());
        }
    }

    private void updateChairButtons() {
        boolean sitting = false;
        String username = component.getSessionData().getUsername();

        // Checks every slot index the current game has, with the count taken from the game list by
        // the settings' game name.
        for (int i = 0, count = component.getGameList().findByName(component.getConversation().getSettings().getStore().getName()).getPlayerCount(); i < count; i++) {
            PlayerSlot slot = component.getConversation().getCallback().findSlot(i);
            // The user counts as seated when any occupied slot's occupant id equals the session
            // username; the first match ends the loop.
            if (slot.isOccupied() && slot.getOccupant().getId().equals(username)) {
                sitting = true;
                break;
            }
        }

        if (sitting) {
            chairButtons.setVisibility(View.VISIBLE);
        } else {
            chairButtons.setVisibility(View.GONE);
        }
    }

    private void setChatPreviewVisible(boolean visible) {
        chatPreview.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refresh() {
        gameType = component.getConversation().getSettings().getStore();
        setChatPreviewVisible(component.getConversation().getSettings().isEnabled());
        showChairs();
        updateChairButtons();
    }

    @android.support.annotation.NonNull
    private View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_pregame, container, false);

        chairButtons = rootView.findViewById(R.id.chairButtons);
        Button ready = rootView.findViewById(R.id.btnReady);
        ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                component.getConversation().getCallback().toggleReady();
            }
        });
        Button stand = rootView.findViewById(R.id.btnStandUp);
        stand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                component.getConversation().getCallback().standUp();
            }
        });

        chatSwitcher = rootView.findViewById(R.id.chat_preview_switcher);
        chatSwitcher.setInAnimation(getActivity(), R.anim.slide_in_bottom);
        chatSwitcher.setOutAnimation(getActivity(), R.anim.slide_out_top);

        // Seeds the preview without animation, using the last message as "title: text", or the
        // prompt string when there are no messages.
        List<MessageEntry> messages = component.getConversation().getMessageEntries();
        if (messages.size() > 0) {
            MessageEntry last = messages.get(messages.size() - 1);
            chatSwitcher.setCurrentText(last.getThread().getTitle() + ": " + last.getText());
        } else {
            chatSwitcher.setCurrentText(getActivity().getString(R.string.type_message_here));
        }

        chatPreview = rootView.findViewById(R.id.chat_preview);
        chatPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full chat as a dialog on the fragment manager.
                    new ChatDialog().show(getFragmentManager(), "chat");
                }
        });

        return rootView;
    }
}
