package games.subra.client.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Lists purchasable packages. A click places an order, and the resulting order event offers to
 * continue in the browser.
 */
public class PaymentActivity extends ToolbarActivity implements AdapterHelper.ItemClickListener<PaymentItem>
{
    private ItemAdapter<PaymentItem> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The adapter is created here, and setItems depends on it.
        initRecycler();
    }

    @Override
    protected int getTitleRes() {
        return R.string.payment_title;
    }

    @Override
    protected int onLoadMore() {
        return R.layout.activity_payment;
    }

    @Override
    protected boolean usesCreateLifecycle() {
        return true;
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        // Refills the list from the packages the payment manager already holds.
        setItems(AppServices.getPaymentManager().getPackages());
    }
    
    @EventSubscriber
    public void onProductsLoaded(RoomListHolder event)
    {
        setItems(event.getRooms());
    }

    @Override
    public boolean onItemClick(View v, FlexViewHolder<PaymentItem> paymentItemFlexViewHolder, PaymentItem item, int position)
    {
        AppServices.getPaymentManager().placeOrder(item.getPayment().getId());
        return true;
    }
    
    @EventSubscriber
    public void onOrderCreated(final RoomTextPair event)
    {
        // Three lines joined by the platform line separator: days, price, then the browser hint.
        String message = String.format(getString(R.string.vip_item_title), event.getRoom().getDays()) +
        	System.getProperty("line.separator") +
        	String.format(getString(R.string.vip_item_price), event.getRoom().getPrice()) +
        	System.getProperty("line.separator") +
        	getString(R.string.pay_in_browser);
        new MaterialDialog.Builder(this)
        		.a(R.string.order_placed)
        		.b(message)
        		.s(R.string.dialog_continue)
        		.A(R.string.dialog_cancel)
                .a(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        // The event text is parsed as a URI and opened with ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getText()));
                    	startActivity(intent);
                    }
                }).h().show();
    }

    @EventSubscriber
    public void onPaymentSuccess(PaymentCompletedEvent event)
    {
        new MaterialDialog.Builder(this)
                .a(R.string.payment_successful)
                .b(String.format(getString(R.string.vip_days_added), String.valueOf(event.getPayment().getDays())))
                .s(R.string.dialog_ok)
                .h().show();
    }

    private void setItems(List<PaymentInfo> data)
    {
        adapter.u();
        // Each PaymentInfo becomes one PaymentItem, in list order. An empty list adds nothing.
        for (PaymentInfo paymentInfo : data)
        {
            adapter.d(new PaymentItem(paymentInfo));
        }
    }

    private void initRecycler()
    {
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        adapter = new ItemAdapter<>();
        adapter.setHasStableIds(true);
        adapter.a(this);
        list.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
    }
}
