package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for inviting buddies to the room.
 */
public class InviteFragment extends RoomDialogFragment implements OnClickListener<InviteBuddyItem> {
    private FastItemAdapter<InviteBuddyItem> inviteAdapter;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.invite_title);
    }

    @Override
    protected void setupContent(LayoutInflater inflater, ViewGroup parent) {
        // Inflate the layout for this fragment
        setupView(inflater, parent);
        // The adapter must exist before contacts are loaded into it.
        createContentView();
    }

    @EventSubscriber
    public void onInviteChanged(ContactRemoval holder) {
        // Contacts already in the room are ignored. Online contacts get a row added and offline
        // ones lose theirs.
        if (!holder.getContact().isInRoom()) {
            if (holder.getContact().isOnline())
                inviteAdapter.add(new InviteBuddyItem(holder.getContact()));
            else {
                // The long cast matches getIdentifier. A negative position means the contact has
                // no row.
                int position = inviteAdapter.getPosition((long) holder.getContact().getId().hashCode());
                if (position >= 0)
                    inviteAdapter.remove(position);
            }
        }
    }

    @Override
    public boolean onClick(View v, IAdapter<InviteBuddyItem> source, InviteBuddyItem item, int pos) {
        // Send invite.
        component.getContactDao().sendInvitation(item.getInvite());
        // The dialog closes after a single invite.
        dismiss();

        return false;
    }

    /**
     * Sets up the buddy list.
     */
    private void setupView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.fragment_room_invite, parent, true);
        RecyclerView listView = v.findViewById(R.id.list);
        inviteAdapter = new FastItemAdapter<>();
        // Stable ids come from InviteBuddyItem.getIdentifier.
        inviteAdapter.setHasStableIds(true);

        inviteAdapter.withOnClickListener(this);
        listView.setAdapter(inviteAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(
                new AlternatingRowDecoration(
                        ContextCompat.getColor(getContext(), R.color.list_even_back_color),
                        ContextCompat.getColor(getContext(), R.color.list_odd_back_color)
                )
        );
    }

    /**
     * Loads buddies to the list.
     */
    private void createContentView() {
        List<InviteBuddyItem> items = new ArrayList<>();

        // Online contacts not already in the room, as onInviteChanged adds them later.
        for (Contact invite : component.getContactDao().getAllBuddies())
            if (invite.isOnline() && !invite.isInRoom())
                items.add(new InviteBuddyItem(invite));

        inviteAdapter.add(items);
    }
}
