package games.subra.client.android;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Adapter item for showing users in the game result.
 */
class GameResultItem extends AbstractItem implements Comparable {
    // The user and the user's result.
    private ThreadInfo user;
    private PlayerResult result;

    /**
     * Sets the user and the user's result.
     */
    GameResultItem(ThreadInfo user, PlayerResult result) {
        this.user = user;
        this.result = result;
    }

    @Override
    public int getType() {
        // A single view type, because this list holds only result items.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lst_game_result;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createViewHolder(v);
    }

    public GameResultViewHolder createViewHolder(final View view) {
        return new GameResultViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bindItem((GameResultViewHolder) holder, payloads);
    }

    /**
     * Winner rows are green, Looser rows orange and every other result type red.
     */
    public void bindItem(GameResultViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // Update view components.
        GameManager.getNetworkComponent(holder.itemView.getContext()).loadImage(user.getPreview(), holder.avatarView);
        holder.nameView.setText(user.getTitle());

        // Show point
        holder.pointView.setText(String.format(holder.itemView.getContext().getString(R.string.game_result_point), String.valueOf(result.getPoints())));

        // Set background color.
        if (result.getResultType() == ResultType.Winner)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.subra_green));
        else if (result.getResultType() == ResultType.Looser)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.subra_orange));
        else
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.subra_red));
    }

    @Override
    public int compareTo(@NonNull Object other) {
        // A raw Comparable, so comparing with anything other than a GameResultItem throws
        // ClassCastException.
        return compareRank((GameResultItem) other);
    }

    int compareRank(@NonNull GameResultItem other) {
        // Negated so that a higher rank sorts first. Example: ranks 3 and 1 compare as -1, which
        // puts rank 3 on top.
        return -(Integer.valueOf(result.getResultType().getRank()).compareTo(Integer.valueOf(other.result.getResultType().getRank())));
    }

    class GameResultViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView pointView;

        public GameResultViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            pointView = itemView.findViewById(R.id.point);
        }
    }
}
