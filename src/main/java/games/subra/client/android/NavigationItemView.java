/*
 * Renders one navigation menu item as a horizontal row. The row holds a checked text view that
 * carries both the title and the start icon, plus an optional action area that is inflated from a
 * stub. initialize copies visibility, check and enable state, title, icon, action view, content
 * description and tooltip from the MenuItemImpl, then lays out the action area. The item's checked
 * state reaches the drawable state through onCreateDrawableState, which drives the highlight
 * background and, through duplicated parent state, the title view. Tinting and the placeholder
 * icon are settings that setIcon reads. recycle clears the action views and the icon so the row
 * can be reused.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.RestrictTo;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.TooltipCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NavigationItemView extends ForegroundLinearLayout
        implements MenuView.ItemView
{
    /**
     * Merged into the drawable state while the item is checkable and checked; it is also the key
     * for the highlight colour in the background.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private final int iconSize;
    private final CheckedTextView titleView;
    /**
     * Set on the title view rather than on the row, so that view reports the row's checkable flag
     * to accessibility services.
     */
    private final AccessibilityDelegateCompat accessibilityDelegate =
            new AccessibilityDelegateCompat()
            {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
                {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setCheckable(NavigationItemView.this.checkable);
                }
            };
    /**
     * Package-private so the delegate can read it; setCheckable changes it.
     */
    boolean checkable;

    private ColorStateList iconTintList;
    private Drawable emptyIcon;
    /**
     * When true, a null icon is replaced by a placeholder with iconSize bounds, so the title keeps
     * the same offset as rows with icons.
     */
    private boolean needsEmptyIcon;
    private boolean hasIconTint;

    /**
     * Stays null until the first non-null action view inflates the stub; later calls reuse the
     * inflated frame.
     */
    private FrameLayout actionArea;
    
    private MenuItemImpl itemData;

    public NavigationItemView(Context context)
    {
        this(context, null);
    }

    public NavigationItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // attachToRoot is true, so the inflated children become this row's own children, and the
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.design_navigation_menu_item, this, true);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.design_navigation_icon_size);
        titleView = findViewById(R.id.design_menu_item_text);
        // The title view copies the row's drawable state, so state-based text colours follow the
        // checked state set on the row.
        titleView.setDuplicateParentStateEnabled(true);
        ViewCompat.setAccessibilityDelegate(titleView, accessibilityDelegate);
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType)
    {
        this.itemData = itemData;
        setVisibility(itemData.isVisible() ? View.VISIBLE : View.GONE);
        // A background from a style or from an earlier initialize is kept; the highlight is only
        // created when none exists.
        if (getBackground() == null)
        {
            ViewCompat.setBackground(this, createHighlightBackground());
        }
        // itemData is assigned first because the refreshDrawableState calls in setCheckable and
        // setChecked go through onCreateDrawableState, which reads itemData.
        setCheckable(itemData.isCheckable());
        setChecked(itemData.isChecked());
        setEnabled(itemData.isEnabled());
        setTitle(itemData.getTitle());
        setIcon(itemData.getIcon());
        setActionView(itemData.getActionView());
        setContentDescription(itemData.getContentDescription());
        TooltipCompat.setTooltipText(this, itemData.getTooltipText());
        // This runs after setTitle, setIcon and setActionView, and reads title, icon and action
        // view from itemData itself.
        updateActionViewLayout();
    }
    
    /**
     * True only with no title, no icon and a non-null action view; the action area then takes the
     * full width and the title is hidden.
     */
    private boolean isActionViewOnly()
    {
        return itemData.getTitle() == null && itemData.getIcon() == null && itemData.getActionView() != null;
    }
    
    private void updateActionViewLayout()
    {
		if (isActionViewOnly())
		{
			titleView.setVisibility(View.GONE);
            // The area is null when no action view has ever been set, so only the title visibility
            // changes in that case.
            if (actionArea != null)
            {
				LinearLayoutCompat.LayoutParams params =
                        (LinearLayoutCompat.LayoutParams) actionArea.getLayoutParams();
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				actionArea.setLayoutParams(params);
            }
        }
        else
        {
			titleView.setVisibility(View.VISIBLE);
            if (actionArea != null)
            {
				LinearLayoutCompat.LayoutParams params =
                        (LinearLayoutCompat.LayoutParams) actionArea.getLayoutParams();
				params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				actionArea.setLayoutParams(params);
            }
        }
    }

    /**
     * Detaches any action view and drops the compound icon, so a reused row does not keep the
     * previous item's content.
     */
    public void recycle()
    {
        if (actionArea != null)
        {
        	actionArea.removeAllViews();
        }
        titleView.setCompoundDrawables(null, null, null, null);
    }

    private void setActionView(View actionView)
    {
        // A null action view leaves an existing action area and its content unchanged.
        if (actionView != null)
        {
            if (actionArea == null)
            {
                actionArea = (FrameLayout) ((ViewStub) findViewById(R.id.design_menu_item_action_area_stub)).inflate();
            }
            // Emptied first so the area never holds more than one action view.
            actionArea.removeAllViews();
            actionArea.addView(actionView);
        }
    }

    /**
     * Checked maps to the highlight colour and every other state to transparent. EMPTY_STATE_SET
     * matches any state, so it must be added last. This returns null when the theme has no
     * colorControlHighlight.
     */
    private StateListDrawable createHighlightBackground()
    {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.colorControlHighlight, value, true))
        {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(CHECKED_STATE_SET, new ColorDrawable(value.data));
            drawable.addState(EMPTY_STATE_SET, new ColorDrawable(Color.TRANSPARENT));
            return drawable;
        }
        return null;
    }

    @Override
    public MenuItemImpl getItemData()
    {
        return itemData;
    }

    @Override
    public void setTitle(CharSequence title)
    {
        titleView.setText(title);
    }
    
    @Override
	public void setCheckable(boolean checkable)
	{
		// The drawable state is refreshed on every call, but the accessibility event is sent only
		// when the flag actually changes.
		refreshDrawableState();
		if (this.checkable != checkable)
		{
            this.checkable = checkable;
            accessibilityDelegate.sendAccessibilityEvent(titleView, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void setChecked(boolean checked)
    {
        // The refresh re-reads itemData.isChecked() through onCreateDrawableState; the argument
        // itself only reaches the title view.
        refreshDrawableState();
        titleView.setChecked(checked);
    }

    /**
     * Shortcuts are not shown in this row.
     */
    @Override
    public void setShortcut(boolean showShortcut, char shortcutKey)
    {

    }

    @Override
    public void setIcon(Drawable icon)
    {
        if (icon != null)
        {
            if (hasIconTint)
            {
                // When tinting, a copy from the constant state is tinted, wrapped and mutated, so
                // the tint does not change a drawable shared with the menu item.
                Drawable.ConstantState state = icon.getConstantState();
                if (state != null)
                {
                    icon = state.newDrawable();
                }
                icon = DrawableCompat.wrap(icon).mutate();
                DrawableCompat.setTintList(icon, iconTintList);
            }
            // setCompoundDrawablesRelative uses the drawable's own bounds, so every icon is sized
            // to iconSize here.
            icon.setBounds(0, 0, iconSize, iconSize);
        }
        else if (needsEmptyIcon)
        {
            // The placeholder is loaded and sized once, then cached for later rows.
            if (emptyIcon == null)
            {
                emptyIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.navigation_empty_icon,
                        getContext().getTheme());
                if (emptyIcon != null)
                {
                    emptyIcon.setBounds(0, 0, iconSize, iconSize);
                }
            }
            icon = emptyIcon;
        }

        // The icon is placed at the start side: left in left-to-right layouts, right in
        // right-to-left ones.
        TextViewCompat.setCompoundDrawablesRelative(titleView, icon, null, null, null);
    }

    @Override
    public boolean prefersCondensedTitle()
    {
        return false;
    }

    @Override
    public boolean showsIcon()
    {
        return true;
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace)
    {
        // One extra slot is reserved because mergeDrawableStates needs free room in the array for
        // the single checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (itemData != null && itemData.isCheckable() && itemData.isChecked())
        {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    void setIconTintList(ColorStateList tintList)
    {
        // A null list turns tinting off; an icon already shown is re-set so the change takes
        // effect.
        this.iconTintList = tintList;
        hasIconTint = this.iconTintList != null;
        if (itemData != null)
        {
            // Re-set the icon so the tint is applied
            setIcon(itemData.getIcon());
        }
    }

    public void setTextAppearance(int textAppearance)
    {
        TextViewCompat.setTextAppearance(titleView, textAppearance);
    }

    public void setTextColor(ColorStateList textColor)
    {
        titleView.setTextColor(textColor);
    }

    public void setNeedsEmptyIcon(boolean needsEmptyIcon)
    {
        // This is only stored; it takes effect on the next setIcon, for example from initialize or
        // setIconTintList.
        this.needsEmptyIcon = needsEmptyIcon;
    }
}
