/*
 * Room dialog that lists the conversation's threads by title in a plain ListView. A tap opens a
 * UserActionDialog for the tapped thread's id and title, shown under the tag user_action.
 */
package games.subra.client.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of the current room by nickname; tapping one opens the actions for that user.
 */
public class UserListDialog extends RoomDialogFragment {

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.f_room_users);
    }

    @Override
    protected void setupContent(LayoutInflater inflater, ViewGroup container) {
        // Kept final so the click listener can index the same list the names were built from. The
        // names are added in the same order, so a list position equals a thread position.
        final List<ThreadInfo> users = component.getConversation().getThreads();
        List<String> names = new ArrayList<>();
        for (ThreadInfo user : users) {
            names.add(user.getTitle());
        }
        ListView list = new ListView(getContext());
        // simple_list_item_1 shows each title as one line of text.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThreadInfo user = users.get(position);
                UserActionDialog.newInstance(user.getId(), user.getTitle()).show(getFragmentManager(), "user_action");
            }
        });
        // The list is added to the container the dialog provides, beneath its toolbar title.
        container.addView(list);
    }
}
