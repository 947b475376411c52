/*
 * Feeds the service locator's game list into a spinner and draws each game as centred text in its
 * own title and colour, both in the closed spinner and in its drop-down. Items keep the list's
 * order, so a selected position indexes that list directly.
 */
package games.subra.client.android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class GameSpinnerAdapter extends ArrayAdapter<GameType> {

    GameSpinnerAdapter(@android.support.annotation.NonNull Context context) {
        super(context, android.R.layout.simple_spinner_dropdown_item, GameManager.getServiceLocator(context).getGameList());
    }

    @android.support.annotation.NonNull
    @Override
    public View getView(int position, @android.support.annotation.Nullable View convertView, @android.support.annotation.NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        bindView(position, view);
        return view;
    }

    @Override
    public View getDropDownView(int position, @android.support.annotation.Nullable View convertView, @android.support.annotation.NonNull ViewGroup parent) {
        // Calls super.getView rather than super.getDropDownView, so drop-down rows are made the
        // same way as the closed view before the same binding is applied.
        TextView view = (TextView) super.getView(position, convertView, parent);
        bindView(position, view);
        return view;
    }

    private void bindView(int position, TextView view) {
        GameType type = getItem(position);
        GameInfo info = GameManager.getGameInfo(getContext(), type);
        view.setText(info.getTitle());
        view.setTextColor(info.getColor());
        view.setGravity(Gravity.CENTER);
    }
}
