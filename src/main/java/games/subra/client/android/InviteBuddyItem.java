package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Adapter item for showing buddy list for inviting to the room.
 */
class InviteBuddyItem extends AbstractItem {
    private Contact invite;

    /**
     * Sets invite item to display.
     */
    InviteBuddyItem(Contact invite) {
        this.invite = invite;
    }

    /**
     * @return the associated buddy info.
     */
    public Contact getInvite() {
        return invite;
    }

    @Override
    public long getIdentifier() {
        // InviteFragment finds rows by this same hashed id, so the two must stay in step. Two ids
        // with equal hashes share one identifier.
        return invite.getId().hashCode();
    }

    @Override
    public int getType() {
        return R.id.fastAdapter_invite_buddy_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lst_room_invite_buddy_item;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    public InviteViewHolder createViewHolder(final View view) {
        return new InviteViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindItem((InviteViewHolder) holder, payloads);
    }

    public void bindItem(InviteViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // Update view.
        GameManager.getNetworkComponent(holder.itemView.getContext()).loadImage(invite.getAvatar(), holder.avatarView);
        holder.usernameView.setText(invite.getName());
    }

    /**
     * Static, so holders keep no reference to an item.
     */
    protected static class InviteViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView usernameView;

        public InviteViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.avatar);
            usernameView = itemView.findViewById(R.id.username);
        }
    }
}
