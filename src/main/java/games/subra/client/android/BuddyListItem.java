/*
 * Represents one buddy as a list row, binding avatar, name, presence, last message, unread count
 * and a follow view from its Contact. BuddyListActivity creates a new item whenever a buddy's row
 * is refreshed instead of changing an existing one, and finds rows by getIdentifier.
 */
package games.subra.client.android;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import android.support.v4.content.ContextCompat;

import java.util.Collections;
import java.util.List;

class BuddyListItem extends AbstractItem<BuddyListItem, BuddyListItem.BuddyViewHolder> {
    private Contact buddy;

    BuddyListItem(Contact buddy) {
        this.buddy = buddy;
    }

    public Contact getBuddy() {
        return buddy;
    }

    @Override
    public long getIdentifier() {
        // The id's int hashCode is widened to long; BuddyListActivity passes the same value to
        // getPosition to find or remove this row.
        return buddy.getId().hashCode();
    }

    @Override
    public int getType() {
        // Every row uses the same view type, so holders are reused freely across buddies.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lst_buddy;
    }

    @Override
    public BuddyViewHolder getViewHolder(View v) {
        return new BuddyViewHolder(v);
    }

    @Override
    public void bindView(BuddyViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        GameManager.getNetworkComponent(holder.itemView.getContext()).loadImage(buddy.getAvatar(), holder.avatar);
        holder.username.setText(buddy.getName());
        holder.presence.setPresence(buddy.getPresence());
        holder.follow.setVisibility(buddy.isInRoom() ? View.VISIBLE : View.GONE);
        setLastMessage(holder.lastMessage, buddy.getStats().getGroup());
        setUnreadCount(holder.unreadCount, buddy.getStats().getCount());
        // Runs after setLastMessage on the same view. For a stranger it overwrites the last
        // message with the stranger label and turns it red. Otherwise it only resets the color,
        // which matters because holders are reused.
        setStrangerStatus(holder.lastMessage, buddy.isStranger());
    }

    private void setUnreadCount(TextView tv, int unreadCount) {
        if (unreadCount == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // when the count drops to 0.
            tv.setVisibility(View.INVISIBLE);
        } else {
            // Counts above 99 are capped in the text, so 150 shows as 99+.
            tv.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            tv.setVisibility(View.VISIBLE);
        }
    }

    private void setLastMessage(TextView tv, ChatMessage lastMessage) {
        // A null last message, such as after the activity clears a buddy's messages, leaves the
        // text empty.
        String lastMsgText = "";
        if (lastMessage != null) {
            if (lastMessage.isSystemMessage()) {
                lastMsgText = BuddyMessageFormatter.formatSystemMessage(tv.getContext(), lastMessage);
            } else {
                lastMsgText = lastMessage.getText();
            }
        }
        tv.setText(lastMsgText);
    }

    private void setStrangerStatus(TextView tv, boolean isStranger) {
        if (isStranger) {
            tv.setText(R.string.buddy_is_stranger);
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.subra_red));
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.light_text_color));
        }
    }

    public abstract class BuddyItemSwipeDelegate extends ClickEventHook<BuddyRequestItem> {
        @Nullable
        @Override
        public List<View> onBindMany(@NonNull RecyclerView.ViewHolder viewHolder) {
            return Collections.singletonList(((BuddyViewHolder) viewHolder).follow);
        }
    }

    class BuddyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private AvatarPresenceView presence;
        private TextView username;
        private TextView lastMessage;
        private TextView unreadCount;
        /**
         * Public because BuddyItemDelegate reads it to attach the follow click hook.
         */
        public View follow;

        public BuddyViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            username = itemView.findViewById(R.id.username);
            presence = itemView.findViewById(R.id.presence);
            lastMessage = itemView.findViewById(R.id.lastMessage);
            unreadCount = itemView.findViewById(R.id.unread_count);
            presence.setAvatarImageView(avatar);
            follow = itemView.findViewById(R.id.follow);
        }
    }
}
