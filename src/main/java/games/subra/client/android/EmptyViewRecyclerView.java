/*
 * A RecyclerView that swaps itself for a text message when its adapter has no items. A styled
 * attribute supplies the text, and the message view is built at construction and added beside the
 * list in the parent once attached. An adapter observer, moved to the new adapter on each
 * setAdapter call, re-checks the item count after changes, inserts and removals, and sets which of
 * the two views is visible.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class EmptyViewRecyclerView extends RecyclerView {
    private View emptyView;

    public EmptyViewRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EmptyViewRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EmptyViewRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Only full changes, inserts and removals are observed, since item updates and moves leave the
     * count the same.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    /**
     * Does nothing unless there is both an empty view and an adapter. With 0 items the message
     * shows and the list goes GONE; the list still gets callbacks, because the observer is on the
     * adapter.
     */
    void updateEmptyState() {
        if (null != emptyView && null != getAdapter()) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering from the old adapter stops a replaced adapter from toggling this view.
        if (null != oldAdapter) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (null != adapter) {
            adapter.registerAdapterDataObserver(observer);
        }

        // Also runs for a null adapter, where it does nothing.
        updateEmptyState();
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.RecyclerViewWithEmptyText, 0, 0);

            // Index 0 is the first attribute of the styleable. Without it no empty view exists,
            // and the list is never hidden.
            if (a.hasValue(0)) {
                setEmptyText(a.getString(0));
            }
            a.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent must be a ViewGroup; the empty view is added to it as a sibling of this list,
        // once: after a detach and attach again it is still there.
        if (emptyView != null && emptyView.getParent() == null) ((ViewGroup) getParent()).addView(emptyView);
    }

    private void setEmptyText(String emptyText) {
        // Built here, but shown only once onAttachedToWindow adds it to the parent.
        AppCompatTextView emptyTextView = new FormattedTextView(getContext());
        emptyTextView.setText(emptyText);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        emptyTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container spacing dimension is used as padding on all four sides.
        int margins = (int) getResources().getDimension(R.dimen.container_spacing);
        emptyTextView.setPadding(margins, margins, margins, margins);

        this.emptyView = emptyTextView;
    }
}
