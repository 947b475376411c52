package games.subra.client.android;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

/**
 * A profile dialog that adds block and kick entries depending on the selected user's state.
 */
public class UserActionDialog extends ProfileDialogFragment {
    public static UserActionDialog newInstance(String userName, String nickname) {
        return ProfileDialogFragment.createWithArgs(UserActionDialog.class, userName, nickname, "");
    }

    @Override
    protected void addMenuItems(Map<Integer, String> menuItems) {
        super.addMenuItems(menuItems);

        // Add menu items depending on user state.
        ThreadInfo user = component.getConversation().findById(userName);
        // Users who are not found in the room, or are muted, get no extra entries.
        if (user != null && !user.isMuted()) {
            if (!component.getContactStore().hasEntry(userName))
                menuItems.put(200, getString(R.string.block));

            // Kick needs manage permission, and a user holding a seat cannot be kicked while a
            // game is running.
            if (component.getConversation().getCurrentThread().isPinned() && (!user.hasPosition() || !component.getConversation().isConnected()))
                menuItems.put(300, getString(R.string.kick));
        }
    }

    @Override
    protected boolean handleMenuItem(String title) {
        // Items are matched by their displayed title, and the base class handles them first. So
        // the block and kick titles must not equal any base title.
        if (!super.handleMenuItem(title)) {
            if (title.equals(getString(R.string.block))) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.block)
                        .content(String.format(getString(R.string.block_confirm_question), nickname))
                        .positiveText(R.string.dialog_yes)
                        .negativeText(R.string.dialog_no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                component.getContactStore().addEntry(userName);
                            }
                        })
                        .show();

                // Returns true as soon as the confirmation is shown. The block itself happens only
                // in the dialog callback.
                return true;
            } else if (title.equals(getString(R.string.kick))) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.kick)
                        .content(String.format(getString(R.string.kick_confirm_question), nickname))
                        .positiveText(R.string.dialog_yes)
                        .negativeText(R.string.dialog_no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                component.getConversation().removeThread(userName);
                            }
                        })
                        .show();

                return true;
            }
        }

        return false;
    }
}
