/*
 * Builds a FastAdapter row for one RoomEntry. getViewHolder and bindView forward to createHolder
 * and bindItem, which work with the typed PaymentViewHolder. bindItem fills the icon, a shared
 * title and price colour, the title, the price and an optional discount label.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * Row for one VIP plan. The icon and the colour are looked up by resource name from the day
 * count.
 */
class PaymentItem extends AbstractItem
{
	@Override
    public RecyclerView.ViewHolder getViewHolder(View v)
    {
        return createHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List list)
	{
        // The cast holds because getViewHolder always creates a PaymentViewHolder.
        bindItem((PaymentViewHolder) holder, list);
	}
	
	private RoomEntry payment;

    PaymentItem(RoomEntry payment)
    {
        this.payment = payment;
    }

    RoomEntry getPayment()
    {
        return payment;
    }
    
    @Override
	public int getType()
    {
        // All payment rows share type 0, so their holders are reused among one another.
        return 0;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.lst_payment;
    }

    public PaymentViewHolder createHolder(View view) {
        return new PaymentViewHolder(view);
    }

    public void bindItem(PaymentViewHolder holder, List<Object> payloads)
    {
        // The base class binds its own row state first, then the fields below are filled.
        super.bindView(holder, payloads);
        Context context = holder.itemView.getContext();
        // The names are built from the days, e.g. 30 days gives drawable "vip_icon30" and colour
        // "vip_color30". getIdentifier returns 0 when no such resource exists; then the text keeps
        // its own colour.
        holder.icon.setImageResource(
        		context.getResources().getIdentifier("vip_icon" + payment.getDays(), "drawable", context.getPackageName()));
        int colorId = context.getResources().getIdentifier("vip_color" + payment.getDays(), "color", context.getPackageName());
        int color = colorId == 0 ? holder.title.getCurrentTextColor() : ContextCompat.getColor(context, colorId);
        // The title and the price always get the same colour.
        holder.title.setTextColor(color);
        holder.price.setTextColor(color);
        holder.title.setText(String.format(context.getString(R.string.vip_item_title), payment.getDays()));
        holder.price.setText(String.format(context.getString(R.string.vip_item_price), payment.getPrice()));
        // A zero discount is hidden with INVISIBLE, which keeps its space so rows line up. VISIBLE
        // is set again below because a recycled holder may come from a hidden row.
        if (payment.getDiscount() == 0)
        	holder.discount.setVisibility(View.INVISIBLE);
        else
        {
        	holder.discount.setText(String.format(context.getString(R.string.vip_item_discount), payment.getDiscount()));
        	holder.discount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks its child views up once per holder, not on every bind.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        TextView title;
        TextView price;
        TextView discount;

        PaymentViewHolder(View v)
        {
            super(v);
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.title);
            price = v.findViewById(R.id.price);
            discount = v.findViewById(R.id.discount);
        }
    }
}
