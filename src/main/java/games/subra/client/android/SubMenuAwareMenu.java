/*
 * Menu builder whose addSubMenu returns a ToggleWrapper in place of the default sub-menu type.
 */
package games.subra.client.android;

import static android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

/**
 * Menu whose sub-menus are created as {@link ToggleWrapper}.
 */
@RestrictTo(LIBRARY_GROUP)
public class SubMenuAwareMenu extends MenuBuilder {


	public SubMenuAwareMenu(Context context) {
		super(context);
	}


	@Override
	public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
		// The item is added like any other. The wrapper, bound to this menu and that item, is then
		// attached as the item's sub-menu and returned.
		final MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
		final ToggleWrapper subMenu = new ToggleWrapper(getContext(), this, item);
		item.setSubMenu(subMenu);
		return subMenu;
	}
}
