package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Adapter item for showing room chat messages. This is used if the message is the first
 * message of a user.
 */
public class TopMessageItem extends AbstractItem implements MessageEntryItem {
    // Associated message.
    private MessageEntry message;

    /**
     * Sets the associated chat message.
     */
    public TopMessageItem(MessageEntry message) {
        this.message = message;
    }

    @Override
    public MessageEntry getMessage() {
        return message;
    }

    @Override
    public int getType() {
        // A type distinct from UserMessageItem, because the layout adds a nickname view.
        return R.id.room_top_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lst_room_top_message;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    public TopMessageViewHolder createViewHolder(final View view) {
        return new TopMessageViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // The cast holds because holders are created by getViewHolder for this same type.
        bindMessage((TopMessageViewHolder) holder, payloads);
    }

    public void bindMessage(TopMessageViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // The nickname is shown only on the first message of each group.
        holder.usernameView.setText(message.getThread().getTitle());
        holder.messageView.setText(message.getText());
    }

    class TopMessageViewHolder extends RecyclerView.ViewHolder {
        TextView usernameView;
        TextView messageView;

        TopMessageViewHolder(View itemView) {
            super(itemView);

            usernameView = itemView.findViewById(R.id.username);
            messageView = itemView.findViewById(R.id.message);
        }
    }
}
