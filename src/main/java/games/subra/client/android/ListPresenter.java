/*
 * Connects the support library menu machinery to one ItemListView: the menu builder calls the
 * MenuPresenter methods, and this class forwards setup and refresh requests to the list view.
 * Submenus, action items and callbacks are not handled. The selected item id is saved and restored
 * through a small Parcelable.
 */
package games.subra.client.android;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.MenuView;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.ViewGroup;

/**
 * Presenter that routes menu events to one ItemListView. Set the list view with setListView before
 * calling initForMenu or getMenuView.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ListPresenter implements MenuPresenter {
    private ItemListView listView;
    private MenuBuilder menu;
    private int selectedId;
    /**
     * While true, updateMenuView leaves the list view untouched.
     */
    private boolean updating = false;

    public void setListView(ItemListView listView) {
        this.listView = listView;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // listView must already be set, or this throws; initialize receives the menu before this
        // presenter stores it.
        this.listView.initialize(menu);
        this.menu = menu;
    }

    @Override
    public MenuView getMenuView(ViewGroup viewGroup) {
        return this.listView;
    }

    @Override
    public void updateMenuView(boolean show) {
        if (!this.updating) {
            // true rebuilds the items and false refreshes the existing ones.
            if (show) {
                this.listView.buildMenuItems();
            } else {
                this.listView.updateMenuItems();
            }
        }
    }

    @Override
    public void setCallback(Callback cb) {

    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // Returns false: this presenter takes no submenu.
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {

    }

    @Override
    public boolean flagActionItems() {
        // Reports that it flagged no action items.
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    public void setSelectedId(int selectedId) {
        // Returned by getId, which the menu builder uses as the key for this presenter's saved
        // state.
        this.selectedId = selectedId;
    }

    @Override
    public int getId() {
        return selectedId;
    }

    /**
     * @return Parcelable holding the list view's selected item id
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // Only the selected id is saved; the items are rebuilt from the menu.
        SavedState ss = new SavedState();
        ss.selectedItemId = listView.getSelectedItemId();
        return ss;
    }

    /**
     * Restores the selected item id from a Parcelable.
     *
     * @param state Parcelable from {@link #onSaveInstanceState()}
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable is ignored and the current selection stays.
        if(state instanceof SavedState)
            listView.selectItemById(((SavedState) state).selectedItemId);
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Parcel form of the selected item id: one int, written and read in the same order.
     */
    static class SavedState implements Parcelable {
        /**
         * Parcelable requires this CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int selectedItemId;

        SavedState() {
        }

        SavedState(Parcel in) {
            selectedItemId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(selectedItemId);
        }
    }
}
