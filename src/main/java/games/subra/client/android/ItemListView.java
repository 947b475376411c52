/*
 * Lays out one view per item of a MenuBuilder menu in a single row and tracks which item is
 * selected. buildMenuItems creates the item views from the menu, reusing pooled ones, and
 * updateMenuItems refreshes them in place unless the item count changed. With more than three
 * items shifting mode is on, and onMeasure gives the selected item a wider slot than the others;
 * otherwise all slots are equal. Item colors, tint and background are stored so that items built
 * later receive them too. initialize and setPresenter must be called before building, since both
 * the menu and the presenter are read there.
 */
package games.subra.client.android;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.design.internal.BottomNavigationItemView;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.util.Pools;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the items of a bottom navigation menu side by side.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ItemListView extends ViewGroup implements MenuView {
    /**
     * Duration in milliseconds of the selection-change transition started by updateMenuItems.
     */
    private static final long ANIMATION_DURATION = 115;

    private final int itemHeight;
    private final int maxItemWidth;
    private final int minItemWidth;
    private final int activeItemMaxWidth;
    private final View.OnClickListener onItemClickListener;
    /**
     * Holds released item views for reuse by getNewItem, up to five at a time.
     */
    private final Pools.Pool<BottomNavigationItemView> itemPool = new Pools.SynchronizedPool<>(5);
    private final TransitionSet transitionSet;

    /**
     * One measured width per child, indexed like the children and filled in onMeasure.
     */
    private int[] itemWidths;
    private BottomNavigationItemView[] menuItems;
    /**
     * Starts true and is set again on each build from the item count.
     */
    private boolean shiftingMode = true;
    private ColorStateList itemTextColor;
    private ColorStateList iconTintList;
    private int itemBackgroundRes;
    private int selectedItemId = 0;
    private int selectedItemIndex = 0;
    private ListPresenter presenter;
    private MenuBuilder menu;

    public ItemListView(Context context) {
        this(context, null);
    }

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        itemHeight = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
        transitionSet = new AutoTransition();
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.setDuration(ANIMATION_DURATION);
        transitionSet.setInterpolator(new FastOutSlowInInterpolator());
        // The label scaling transition is added to the auto transition, and all parts run in
        // parallel over the same duration.
        transitionSet.addTransition(new TextScaleTransition());
        onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomNavigationItemView itemView = (BottomNavigationItemView) v;
                final MenuItem item = itemView.getItemData();
                // When performItemAction returns false for the tapped item, the item is checked
                // here instead.
                if (!menu.performItemAction(item, presenter, 0)) {
                    item.setChecked(true);
                }
            }
        };

        itemWidths = new int[5];
    }

    @Override
    public void initialize(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int count = getChildCount();
        final int heightSpec = MeasureSpec.makeMeasureSpec(
                itemHeight, MeasureSpec.EXACTLY);
        // buildMenuItems turns shifting on only for more than three items, so after a build count
        // - 1 is at least 3 here.
        if (shiftingMode) {
            // Work out extra width to be distributed between items
            int activeItemWidth = Math.min(
                    width - ((count - 1) * minItemWidth),
                    activeItemMaxWidth);
            // Example: width 1001, count 4, minItemWidth 80, activeItemMaxWidth 400 and
            // maxItemWidth 300 give an active width of min(761, 400) = 400 and an inactive width
            // of min(601 / 3, 300) = 200, leaving an extra of 1.
            int inactiveItemWidth = Math.min(
                    (width - activeItemWidth) / (count - 1),
                    maxItemWidth);
            int extra = width - activeItemWidth - (inactiveItemWidth * (count - 1));
            // Leftover pixels go one each to the leading items, so with an extra of 1 the first
            // slot gets one more pixel; any extra beyond the item count stays unused.
            for (int i = 0; i < count; i++) {
                itemWidths[i] = i == selectedItemIndex ? activeItemWidth : inactiveItemWidth;
                if (extra > 0) {
                    itemWidths[i]++;
                    extra--;
                }
            }
        } else {
            // Equal slots; a zero count divides by 1 instead of 0. Example: width 1000, count 3
            // and activeItemMaxWidth 400 give 333 each and an extra of 1, so the first slot
            // becomes 334.
            int itemWidth = Math.min(width / (count == 0 ? 1 : count), activeItemMaxWidth);
            int extra = width - (itemWidth * count);
            for (int i = 0; i < count; i++) {
                itemWidths[i] = itemWidth;
                if (extra > 0) {
                    itemWidths[i]++;
                    extra--;
                }
            }
        }

        int totalWidth = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children are neither measured nor counted in the total width.
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidths[i], MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, heightSpec);
            final ViewGroup.LayoutParams params = child.getLayoutParams();
            // The layout params keep the measured width.
            params.width = child.getMeasuredWidth();
            totalWidth += child.getMeasuredWidth();
        }
        // The view reports the sum of its children's widths rather than the width it was offered.
        setMeasuredDimension(
                resolveSizeAndState(totalWidth,
                        MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY), 0),
                resolveSizeAndState(itemHeight, heightSpec, 0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        final int width = right - left;
        final int height = bottom - top;
        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 1 means right-to-left layout direction
            if (ViewCompat.getLayoutDirection(this) == 1) {
                // Right to left, each child is placed against the right edge minus the width
                // already used.
                child.layout(width - used - child.getMeasuredWidth(), 0,
                        width - used, height);
            } else {
                child.layout(used, 0, child.getMeasuredWidth() + used, height);
            }
            // used grows by each visible child's width, so children sit edge to edge with no gaps.
            used += child.getMeasuredWidth();
        }
    }

    @Override
    public int getWindowAnimations() {
        // No window animations for this view.
        return 0;
    }

    /**
     * Sets the tint which is applied to our item icons.
     *
     * @param tint the tint to apply.
     */
    public void setIconTintList(ColorStateList tint) {
        iconTintList = tint;
        // Without built items the tint is only stored; buildMenuItems applies it to each new item.
        if (menuItems == null) {
            return;
        }
        for (BottomNavigationItemView item : menuItems) {
            item.setIconTintList(tint);
        }
    }

    /**
     * @return the tint which is applied to our item icons.
     */
    @Nullable
    public ColorStateList getIconTintList() {
        return iconTintList;
    }

    /**
     * Sets the color to be applied to the item title's
     *
     * @param color ColorStateList to be set on item titles
     */
    public void setItemTextColor(ColorStateList color) {
        itemTextColor = color;
        if (menuItems == null) {
            return;
        }
        for (BottomNavigationItemView item : menuItems) {
            item.setTextColor(color);
        }
    }

    /**
     * @return the ColorStateList of colors used to color the item titles
     */
    public ColorStateList getItemTextColor() {
        return itemTextColor;
    }

    public void setItemBackgroundRes(int background) {
        itemBackgroundRes = background;
        // Same pattern as the tint and text color: the value is stored now and applied to the
        // items created by the next build.
        if (menuItems == null) {
            return;
        }
        for (BottomNavigationItemView item : menuItems) {
            item.setItemBackground(background);
        }
    }

    /**
     * @return the background resource of individual menu items in this view
     */
    public int getItemBackgroundRes() {
        return itemBackgroundRes;
    }


    public void setPresenter(ListPresenter presenter) {
        this.presenter = presenter;
    }

    public void buildMenuItems() {
        // Old item views are removed and returned to the pool before new ones are taken from it.
        removeAllViews();
        if (menuItems != null) {
            for (BottomNavigationItemView item : menuItems) {
                itemPool.release(item);
            }
        }

        // An empty menu resets the selection and leaves no item views.
        if (menu.size() == 0) {
            selectedItemId = 0;
            selectedItemIndex = 0;
            menuItems = null;
            return;
        }

        menuItems = new BottomNavigationItemView[menu.size()];
        shiftingMode = menu.size() > 3;
        for (int i = 0; i < menu.size(); i++) {
            // Making each menu item checkable is bracketed by setUpdating(true) and
            // setUpdating(false) on the presenter.
            presenter.setUpdating(true);
            menu.getItem(i).setCheckable(true);
            presenter.setUpdating(false);
            BottomNavigationItemView child = getNewItem();
            menuItems[i] = child;
            child.setIconTintList(iconTintList);
            child.setTextColor(itemTextColor);
            child.setItemBackground(itemBackgroundRes);
            child.setShifting(shiftingMode);
            // Each item view is bound to its menu item and given its position before it is added.
            child.initialize((MenuItemImpl) menu.getItem(i), 0);
            child.setItemPosition(i);
            child.setOnClickListener(onItemClickListener);
            addView(child);
        }
        // The previous selected index is kept if it is still valid; a menu shrunk to three items
        // turns index 4 into 2.
        selectedItemIndex = Math.min(menu.size() - 1, selectedItemIndex);
        menu.getItem(selectedItemIndex).setChecked(true);
    }

    public void updateMenuItems() {
        final int size = menu.size();
        // Reads menuItems.length directly, so a build that created items must come first.
        if (size != menuItems.length) {
            // The size has changed. Rebuild menu view from scratch.
            buildMenuItems();
            return;
        }
        int previousSelectedId = selectedItemId;
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            // If several items are checked, the last one wins.
            if (item.isChecked()) {
                selectedItemId = item.getItemId();
                selectedItemIndex = i;
            }
        }
        if (previousSelectedId != selectedItemId) {
            // The transition starts before the views are re-initialized, so those changes animate;
            // it runs only when the selected id changed.
            TransitionManager.beginDelayedTransition(this, transitionSet);
        }
        for (int i = 0; i < size; i++) {
            presenter.setUpdating(true);
            menuItems[i].initialize((MenuItemImpl) menu.getItem(i), 0);
            presenter.setUpdating(false);
        }
    }

    private BottomNavigationItemView getNewItem() {
        BottomNavigationItemView item = itemPool.acquire();
        // A fresh view is created only when the pool is empty.
        return item == null ? new BottomNavigationItemView(getContext()) : item;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    void selectItemById(int itemId) {
        final int size = menu.size();
        for (int i = 0; i < size; i++) {
            final MenuItem item = menu.getItem(i);
            // An id that is not in the menu leaves the selection unchanged.
            if (itemId == item.getItemId()) {
                selectedItemId = itemId;
                selectedItemIndex = i;
                item.setChecked(true);
                break;
            }
        }
    }
}
