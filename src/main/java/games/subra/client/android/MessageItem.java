/*
 * Base for chat rows displayed through the FastAdapter library: subclasses supply the time and
 * text, and bindView puts them into the holder's message and time views. The time is formatted on
 * a 24-hour clock as hours and minutes.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A row of the buddy chat: its text and time. Subclasses pick the layout and the row type.
 */
public abstract class MessageItem extends AbstractItem<MessageItem, MessageItem.ViewHolder> {

    public abstract Date getTime();

    protected abstract String getText();

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.message.setText(getText());
        // Layouts without a time view bind only the text, since findViewById returns null for an
        // id the layout lacks.
        if (holder.time != null) {
            // A new formatter is made on each bind and uses the device's default time zone.
            holder.time.setText(new SimpleDateFormat("HH:mm", Locale.US).format(getTime()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView message;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
        }
    }
}
