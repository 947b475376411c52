/*
 * Base for fragments shown either as a dialog or embedded. hasBackNavigation is true only when a
 * dialog exists. As a dialog, the toolbar gets a back arrow that dismisses it and the subclass's
 * title, and onStart sizes the window. Embedded, the toolbar is hidden. Subclasses fill the
 * content frame through setupContent and provide getToolbarTitle.
 */
package games.subra.client.android;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class RoomDialogFragment extends BusFragment
{
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState)
    {
        // The inflater and container given by the framework are not used; the view comes from
        // createContentView.
        return createContentView();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title bar, because the layout's own toolbar shows the title.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasBackNavigation())
        {
	        Window window = getDialog().getWindow();
	
	        // resize
	        Point size = new Point();
	        window.getWindowManager().getDefaultDisplay().getSize(size);
	        // Width is four fifths and height three quarters of the display, with integer
	        // division: 1080x1920 gives 864x1440.
	        window.setLayout(4*size.x/5, 3*size.y/4);
        }
    }

    private @NonNull
    View createContentView()
    {
        // Inflated without a parent, and the content frame is filled in below.
        View v = View.inflate(getContext(), R.layout.fragment_room_dialog, null);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        if (hasBackNavigation())
        {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomDialogFragment.this.dismiss();
                }
            });
            toolbar.setTitle(getToolbarTitle());
        }
        else
        {
            toolbar.setVisibility(View.GONE);
        }

        setupContent(LayoutInflater.from(getContext()), (ViewGroup)v.findViewById(R.id.contentFrame));
        return v;
    }

    protected boolean hasBackNavigation()
    {
        // False when the fragment is embedded rather than shown as a dialog.
        return getDialog() != null;
    }

    protected abstract void setupContent(LayoutInflater inflater, ViewGroup container);

    protected abstract String getToolbarTitle();
}
