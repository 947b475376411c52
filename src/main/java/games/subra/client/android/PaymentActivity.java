/*
 * Lists VIP plans and runs the order flow. The list is filled from the room list view's packages
 * in onDisconnected and from RoomListHolder events. A tap places an order with the tapped plan's
 * id. A RoomTextPair event opens a dialog with days and price whose continue button opens the
 * event text in a viewing activity. A FrontRoomHolder event shows a success dialog with the days
 * added. setItems relies on the adapter that initRecycler creates in onCreate.
 */
package games.subra.client.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.List;

public class PaymentActivity extends ToolbarActivity implements OnClickListener<PaymentItem>
{
    private FastItemAdapter<PaymentItem> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initRecycler();
    }

    @Override
    protected int getTitleRes() {
        return R.string.payment_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_payment;
    }

    @Override
    protected boolean showsUpButton() {
        return true;
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        // Refills the list from what the room list view currently holds.
        setItems(appComponent.getRoomListView().getPackages());
    }
    
    @EventSubscriber
    public void onProductsLoaded(RoomListHolder event)
    {
        // The event's rooms replace the whole list.
        setItems(event.getRooms());
    }

    @Override
    public boolean onClick(View v, IAdapter<PaymentItem> source, PaymentItem item, int position)
    {
        // Only the plan id is sent and nothing waits for a result; returning true marks the click
        // as consumed.
        appComponent.getRoomListView().placeOrder(item.getPayment().getId());
        return true;
    }
    
    @EventSubscriber
    public void onOrderCreated(final RoomTextPair event)
    {
        // Three parts are joined by the platform line separator: the title formatted with the
        // days, the price line, and the pay-in-browser note.
        String message = String.format(getString(R.string.vip_item_title), event.getRoom().getDays()) +
        	System.getProperty("line.separator") +
        	String.format(getString(R.string.vip_item_price), event.getRoom().getPrice()) +
        	System.getProperty("line.separator") +
        	getString(R.string.pay_in_browser);
        new MaterialDialog.Builder(this)
        		.title(R.string.order_placed)
        		.content(message)
        		.positiveText(R.string.dialog_continue)
        		.negativeText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        // The event text is parsed as a URI, and ACTION_VIEW lets the system
                        // choose the app that opens it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getText()));
                    	startActivity(intent);
                    }
                }).build().show();
    }

    @EventSubscriber
    public void onPaymentSuccess(FrontRoomHolder event)
    {
        // The days are passed as a string into the vip_days_added format.
        new MaterialDialog.Builder(this)
                .title(R.string.payment_successful)
                .content(String.format(getString(R.string.vip_days_added), String.valueOf(event.getRoom().getDays())))
                .positiveText(R.string.dialog_ok)
                .build().show();
    }

    private void setItems(List<RoomEntry> data)
    {
        // Clearing first makes each load replace the rows instead of appending to them.
        adapter.clear();
        // Each RoomEntry becomes one PaymentItem, in list order. An empty list adds nothing.
        for (RoomEntry paymentInfo : data)
        {
            adapter.add(new PaymentItem(paymentInfo));
        }
    }

    private void initRecycler()
    {
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        adapter = new FastItemAdapter<>();
        // This activity is the click listener, so taps arrive in onClick above.
        adapter.withOnClickListener(this);
        list.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
    }
}
