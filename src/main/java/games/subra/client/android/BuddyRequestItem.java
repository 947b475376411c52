/*
 * Wraps one UserInfo request as a FastAdapter row with a fixed view type and layout. bindView uses
 * isOutgoing to decide which of the accept, reject and sent views are visible.
 * BuddyRequestsActivity hooks clicks on the accept and reject views of the ViewHolder.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A pending buddy request row: the peer's name, and accept/reject buttons for a received request
 * or a "sent" note for one the own user sent.
 */
public class BuddyRequestItem extends AbstractItem<BuddyRequestItem, BuddyRequestItem.ViewHolder> {
    private final UserInfo request;

    public BuddyRequestItem(UserInfo request) {
        this.request = request;
    }

    public UserInfo getRequest() {
        return request;
    }

    @Override
    public long getIdentifier() {
        // The peer id's hash is the row identifier, so two requests for the same peer get the same
        // identifier.
        return request.getPeerId().hashCode();
    }

    @Override
    public int getType() {
        return R.id.g_buddy_request_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g_lst_buddy_request;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // An empty owner id falls back to the peer id as the shown name; getOwnerId must not
        // return null here.
        holder.name.setText(request.getOwnerId().isEmpty() ? request.getPeerId() : request.getOwnerId());
        // Visibility is set both ways on every bind, because a recycled holder keeps the state of
        // its previous row.
        int incoming = request.isOutgoing() ? View.GONE : View.VISIBLE;
        holder.accept.setVisibility(incoming);
        holder.reject.setVisibility(incoming);
        holder.sent.setVisibility(request.isOutgoing() ? View.VISIBLE : View.GONE);
    }

    /**
     * Package-visible fields let the activity's click hook reach the buttons directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View accept;
        final View reject;
        final View sent;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.username);
            accept = itemView.findViewById(R.id.g_request_accept);
            reject = itemView.findViewById(R.id.g_request_reject);
            sent = itemView.findViewById(R.id.g_request_sent);
        }
    }
}
