/*
 * A ranking row for one player showing rank, avatar, name, points and level. The rank is also the
 * row's identifier. The holder colours the rank circle from the game's info once, when it is
 * created, not on each bind.
 */
package games.subra.client.android;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

class RankingItem extends AbstractItem
{
	@Override
    public RecyclerView.ViewHolder getViewHolder(View v)
    {
        return createHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List list)
	{
        // The cast holds because getViewHolder always creates a RankingViewHolder.
        bindItem((RankingViewHolder) holder, list);
	}
	
	private PlayerStats data;
	private GameType game;
	private int rank;

    RankingItem(GameType game, int rank, PlayerStats data)
    {
        this.game = game;
    	this.rank = rank;
    	this.data = data;
    }

    PlayerStats getData() {
        return data;
    }
    
    @Override
	public long getIdentifier()
    {
    	// The id is unique within one list because RankingFragment numbers rows 1 to n.
    	return rank;
    }
    
    @Override
    public int getType()
    {
        // The view type is a resource id, so all ranking rows share holders.
        return R.id.ranking_item_id;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.lst_ranking;
    }

    public RankingViewHolder createHolder(View view) {
        return new RankingViewHolder(view);
    }

    public void bindItem(RankingViewHolder holder, List<Object> payloads)
    {
        super.bindView(holder, payloads);
        holder.rankView.setText(String.valueOf(rank));
        ImageLoader imageLoader = GameManager.getNetworkComponent(holder.itemView.getContext());
        // The avatar is requested through the image loader on every bind.
        imageLoader.loadImage(data.getAvatar(), holder.avatar);
        holder.nameView.setText(data.getName());
        holder.pointView.setText(String.valueOf(data.getPoints()));
        holder.levelView.setText(String.valueOf(data.getLevel()));
    }

    class RankingViewHolder extends RecyclerView.ViewHolder
    {
    	TextView rankView;
    	ImageView avatar;
        TextView nameView;
        TextView pointView;
        TextView levelView;

        RankingViewHolder(View v)
        {
            super(v);
            rankView = v.findViewById(R.id.rank);
            avatar = v.findViewById(R.id.avatar);
            nameView = v.findViewById(R.id.name);
            pointView = v.findViewById(R.id.point);
            levelView = v.findViewById(R.id.level);

            // colorize the rank circle
            GameInfo info = GameManager.getGameInfo(v.getContext(), game);
            rankView.setTextColor(info.getTextColor());
            // The cast requires the rank view's background in lst_ranking to be a
            // GradientDrawable. The colour comes from the game of the item that created the
            // holder.
            GradientDrawable shape = (GradientDrawable) rankView.getBackground();
            shape.setColor(info.getColor());
        }
    }
}
