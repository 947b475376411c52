package games.subra.client.android;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

import static android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP;

@RestrictTo(LIBRARY_GROUP)
public class ToggleWrapper extends SubMenuBuilder {
    public ToggleWrapper(Context context, SubMenuAwareMenu menu, MenuItemImpl item) {
        super(context, menu, item);
    }

    /**
     * Also passes the expanded state to the menu, which must be a MenuBuilder or the cast
     * throws.
     */
    @Override
    public void onItemsChanged(boolean isExpanded) {
        super.onItemsChanged(isExpanded);
        ((MenuBuilder) getParentMenu()).onItemsChanged(isExpanded);
    }
}
