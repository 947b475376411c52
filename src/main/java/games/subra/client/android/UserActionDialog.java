package games.subra.client.android;

import android.support.annotation.NonNull;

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
        ThreadInfo user = components.getConversation().findUser(userName);
        // Users who are not found in the room, or are muted, get no extra entries.
        if (user != null && !user.isMuted()) {
            if (!components.getBlockList().isBlocked(userName))
                menuItems.put(200, b(R.string.block));

            // Kick needs manage permission, and a user holding a seat cannot be kicked while a
            // game is running.
            if (components.getConversation().getPermissions().canManage() && (!user.hasPosition() || !components.getConversation().isGameRunning()))
                menuItems.put(300, b(R.string.kick));
        }
    }

    @Override
    protected boolean handleMenuItem(String title) {
        // Items are matched by their displayed title, and the base class handles them first. So
        // the block and kick titles must not equal any base title.
        if (!super.handleMenuItem(title)) {
            if (title.equals(b(R.string.block))) {
                new MaterialDialog.Builder(r())
                        .a(R.string.block)
                        .b(String.format(b(R.string.block_confirm_question), nickname))
                        .s(R.string.dialog_yes)
                        .A(R.string.dialog_no)
                        .a(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                components.getBlockList().block(userName);
                            }
                        })
                        .i();

                // Returns true as soon as the confirmation is shown. The block itself happens only
                // in the dialog callback.
                return true;
            } else if (title.equals(b(R.string.kick))) {
                new MaterialDialog.Builder(r())
                        .a(R.string.kick)
                        .b(String.format(b(R.string.kick_confirm_question), nickname))
                        .s(R.string.dialog_yes)
                        .A(R.string.dialog_no)
                        .a(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                components.getConversation().kick(userName);
                            }
                        })
                        .i();

                return true;
            }
        }

        return false;
    }
}
