package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Adapter item for showing room enter/exit messages.
 */
public class EnterExitMessageItem extends AbstractItem {
    // Name of the user who entered or left the room.
    private String userName;
    // True if the user entered the room, false if the user left it.
    private boolean entered;

    /**
     * Sets the username and message type.
     */
    public EnterExitMessageItem(String userName, boolean entered) {
        // Holds the nickname, because addUserEntered and addUserExited pass getTitle.
        this.userName = userName;
        this.entered = entered;
    }

    @Override
    public int getType() {
        // A view type distinct from the two chat item types, so each layout gets its own recycled
        // holders.
        return R.id.room_enter_exit_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lst_room_message_enter_exit;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    public EnterExitViewHolder createViewHolder(final View view) {
        return new EnterExitViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        // The cast holds because only holders made by getViewHolder for this type are bound here.
        bindMessage((EnterExitViewHolder) holder, payloads);
    }

    public void bindMessage(EnterExitViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // Both strings are formatted with the stored name as their only argument.
        String msg = holder.itemView.getContext().getString(entered ? R.string.user_entered_room : R.string.user_exit_room);
        holder.textView.setText(String.format(msg, userName));
    }

    class EnterExitViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        EnterExitViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text);
        }
    }
}
