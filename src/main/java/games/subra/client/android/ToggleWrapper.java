package games.subra.client.android;

import android.content.Context;
import android.support.annotation.RestrictTo;

import static android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP;

@RestrictTo(LIBRARY_GROUP)
public class ToggleWrapper extends BaseToggle {
    public ToggleWrapper(Context context, SubMenuAwareMenu menu, MenuItemImpl item) {
        super(context, menu, item);
    }

    /**
     * Also passes the expanded state to the menu, which must be a DefaultMenuBuilder or the cast
     * throws.
     */
    @Override
    public void setExpanded(boolean isExpanded) {
        super.setExpanded(isExpanded);
        ((DefaultMenuBuilder) getMenu()).setExpanded(isExpanded);
    }
}
