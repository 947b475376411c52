/*
 * Base for activities that need a live server session. onStart checks the session: without a login
 * it either asks the user to reconnect or goes to the splash screen, and with a login it calls the
 * subclass hook. While listeners are registered, a private bus subscriber turns dispatcher events
 * into navigation, dialogs and toasts. A joined room opens the main screen, a lost connection
 * shows the reconnect dialog, and an invitation shows an accept-or-reject dialog that closes
 * itself after the invite's timeout. Pending timeouts live on one Handler, which onDestroy clears.
 */
package games.subra.client.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Abstract base activity that prevents current activity if user is disconnected
 * from server and shows disconnected condition dialogs
 */
public abstract class ReconnectActivity extends BaseActivity {

    /**
     * True only between onCreate and the first onStart, so a recreated activity counts as a first
     * start again.
     */
    private boolean firstStart;
    /**
     * Registered with the dispatcher in registerListeners and removed in unregisterListeners; its
     * methods receive events only in between.
     */
    private BusHandler listener = new BusHandler();
    /**
     * Runs the invite dialogs' timeouts; what is still pending is dropped when the activity is
     * destroyed.
     */
    private final Handler inviteTimeouts = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstStart = true;
    }

    @Override
    protected void onStart() {
        // A session that is not logged in shows the disconnect dialog on the first start and goes
        // straight to the splash screen on later starts; otherwise only the subclass hook runs.
        if (!appComponent.getSession().isLoggedIn()) {
            if (firstStart) {
                showDisconnectDialog(false);
            } else {
                openLoginActivity();
            }
        } else {
            onDisconnected();
        }
        firstStart = false;
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Drops pending invite timeouts so no dismiss runs after the activity is gone.
        inviteTimeouts.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hook for subclasses, called from onStart when the session is logged in
     */
    protected void onDisconnected() {
        // do nothing
    }

    @Override
    protected final void registerListeners() {
        super.registerListeners();
        appComponent.getDispatcher().register(listener);
    }

    @Override
    protected final void unregisterListeners() {
        super.unregisterListeners();
        appComponent.getDispatcher().unregister(listener);
    }

    private void showDisconnectDialog(boolean idle) {
        // Any button or a back-press cancel leads to the splash screen; taps outside the dialog do
        // nothing.
        new MaterialDialog.Builder(this)
                .title(R.string.error)
                .content(idle ? R.string.disconnect_idle_message : R.string.disconnect_message)
                .positiveText(R.string.try_reconnect)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        openLoginActivity();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        openLoginActivity();
                    }
                })
                .canceledOnTouchOutside(false)
                .build()
                .show();
    }

    private void openLoginActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, leaving the splash screen
        // alone on the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openMainActivity() {
        // When this is already the main screen, it finishes so the new instance replaces it
        // instead of stacking on top.
        if (this instanceof MainActivity2) {
            finish();
        }
        Intent intent = new Intent(this, MainActivity2.class);
        startActivity(intent);
    }

    private class BusHandler {

        @EventSubscriber
        public void onRoomJoined(RoomJoinedEvent event) {
            openMainActivity();
        }

        @EventSubscriber
        public void onJoinError(VisibilityFlag event) {
            // A value of 1 shows the blocked-by-host message; any other value shows the generic
            // join error.
            new MaterialDialog.Builder(ReconnectActivity.this)
                    .title(R.string.error)
                    .content(event.getValue() == 1 ? R.string.blocked_by_host : R.string.room_join_error)
                    .positiveText(R.string.dialog_ok)
                    .build()
                    .show();
        }

        @EventSubscriber
        public void onInviteReceived(final InviteEvent invite) {
            // The game named in the invitation, as the catalogue knows it.
            final GameInfo game = GameManager.getGameInfo(ReconnectActivity.this, appComponent.getGameList().findByName(invite.getGameName()));
            // Not cancelable, so the invite closes only through a button or the timeout below.
            final MaterialDialog inviteDialog = new MaterialDialog.Builder(ReconnectActivity.this)
                    .title(R.string.invite_received_title)
                    .content(String.format(getString(R.string.invite_message), invite.getSenderName(), game.getTitle()))
                    .positiveText(R.string.dialog_accept)
                    .negativeText(R.string.dialog_reject)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            appComponent.getContactDao().sendRoomRequest(invite.getInviteId());
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            appComponent.getContactDao().cancelRoomRequest(invite.getInviteId());
                        }
                    })
                    .build();
            inviteDialog.show();
            // After the invite's timeout, for example 30 seconds giving 30,000 ms, the dialog is
            // dismissed without sending accept or reject.
            inviteTimeouts.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inviteDialog.dismiss();
                }
            }, invite.getTimeoutSeconds() * 1000);
        }

        @EventSubscriber
        public void onShowProfile(RoomSettings request) {
            ProfileDialog.newInstance(request).show(getSupportFragmentManager(), "profile");
        }

        @EventSubscriber
        @SuppressWarnings("unused")
        public void onDisconnectRequested(ConnectionLostEvent event) {
            // The event flag selects the idle wording of the disconnect message.
            showDisconnectDialog(event.getFlag());
        }

        @EventSubscriber
        @SuppressWarnings("unused")
        public void onReconnecting(ReconnectingEvent event) {
            Toast.makeText(ReconnectActivity.this, R.string.trying_to_reconnect, Toast.LENGTH_SHORT).show();
        }

        @EventSubscriber
        @SuppressWarnings("unused")
        public void onReconnected(ReconnectedEvent event) {
            Toast.makeText(ReconnectActivity.this, R.string.reconnected, Toast.LENGTH_SHORT).show();
        }
    }
}
