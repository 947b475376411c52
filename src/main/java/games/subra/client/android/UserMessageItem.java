package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Adapter item for showing room chat messages. This is used if the message is the continuation
 * of a previous message.
 */
public class UserMessageItem extends AbstractItem implements MessageEntryItem {
    // Associated message.
    private MessageEntry message;

    /**
     * Sets the associated chat message.
     */
    public UserMessageItem(MessageEntry message) {
        this.message = message;
    }

    @Override
    public MessageEntry getMessage() {
        return message;
    }

    @Override
    public int getType() {
        // Continuation rows show only the text. The sender's nickname appears on the
        // TopMessageItem that starts the group.
        return R.id.room_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lst_room_message;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    public UserMessageViewHolder createViewHolder(final View view) {
        return new UserMessageViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // The cast holds because holders are created by getViewHolder for this same type.
        bindMessage((UserMessageViewHolder) holder, payloads);
    }

    public void bindMessage(UserMessageViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        holder.textView.setText(message.getText());
    }

    class UserMessageViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        UserMessageViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.message);
        }
    }
}
