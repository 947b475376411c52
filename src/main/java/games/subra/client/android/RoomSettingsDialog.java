/*
 * Lets the user choose a game, a minimum level, chat and lock switches and game-specific
 * parameters, then saves them as room settings. It starts from an optional settings object:
 * applySettings copies that object into the controls, and onGameSelected swaps in the chosen
 * game's parameter widget and fills it. On OK, buildSettings reads the controls back into a new
 * object, which is stored and handed to a listener. The instance is retained across configuration
 * changes, because the starting settings and the listener are plain fields.
 */
package games.subra.client.android;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class RoomSettingsDialog extends BaseFragment {

    private Spinner gameSpinner;
    private ViewGroup settingsContainer;
    private SeekBar levelSeekBar;
    private TextView levelText;
    private SwitchCompat chatSwitch;
    private SwitchCompat lockSwitch;
    /**
     * Parameter widget for the selected game. It is read only for games with variables, for which
     * onGameSelected has just set it.
     */
    private GameSettingsWidget gameSettingsView;

    /**
     * Starting values; when this is null the controls keep their layout defaults.
     */
    private ConversationSettings settings;
    private RoomSettingsListener listener;

    public static RoomSettingsDialog newInstance(ConversationSettings settings, RoomSettingsListener listener) {
        RoomSettingsDialog dialog = new RoomSettingsDialog();
        // Set as fields rather than as fragment arguments, so they last only as long as this
        // instance.
        dialog.listener = listener;
        dialog.settings = settings;
        return dialog;
    }

    /**
     * Starts from the settings last stored for this game type.
     */
    public static RoomSettingsDialog newInstance(Context context, GameType gameType, RoomSettingsListener listener) {
        ConversationSettings settings = GameManager.getStorage(context).loadSettings(gameType);
        return RoomSettingsDialog.newInstance(settings, listener);
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps settings and listener when the activity is recreated, since nothing else preserves
        // them.
        setRetainInstance(true);
    }

    @Override
    @android.support.annotation.NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.room_settings)
                .customView(R.layout.fragment_room_settings, true)
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        saveSettings();
                    }
                })
                .build();
        // Views must be bound before applySettings. onGameSelected is called directly so the
        // parameter widget exists at once, without waiting for the spinner's selection callback.
        View customView = dialog.getCustomView();
        bindViews(customView);
        applySettings();
        onGameSelected();

        return dialog;
    }

    private void saveSettings() {
        // Builds a fresh object from the controls instead of editing the starting one.
        ConversationSettings settings = buildSettings();
        GameManager.getStorage(getActivity()).saveSettings(settings);
        // The activity that shows the dialog now, since a retained dialog outlives the one that
        // opened it.
        (getActivity() instanceof RoomSettingsListener ? (RoomSettingsListener) getActivity() : listener).onSettingsSaved(settings);
    }

    private void bindViews(View root) {
        settingsContainer = root.findViewById(R.id.gameSettingsContainer);
        gameSpinner = root.findViewById(R.id.game);
        levelSeekBar = root.findViewById(R.id.sbLevel);
        levelText = root.findViewById(R.id.tvLevel);
        lockSwitch = root.findViewById(R.id.lock);
        chatSwitch = root.findViewById(R.id.chat);

        gameSpinner.setAdapter(new GameSpinnerAdapter(getActivity()));
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onGameSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        levelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the level as an offset, so progress 5 reads "+5"; setProgress in
                // applySettings also reaches this.
                levelText.setText("+" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void applySettings() {
        if (settings != null) {
            // Selects the spinner position whose game equals the stored game; if none matches, the
            // default selection stays.
            for (int i = 0; i < gameSpinner.getAdapter().getCount(); i++) {
                if (gameSpinner.getAdapter().getItem(i).equals(settings.getStore())) {
                    gameSpinner.setSelection(i);
                    break;
                }
            }
            levelSeekBar.setProgress(settings.getLevel());
            lockSwitch.setChecked(settings.isMuted());
            chatSwitch.setChecked(settings.isEnabled());
        }
    }

    private void onGameSelected() {
        GameType type = getSelectedGameType();
        // Child 1 holds the previous game's widget, if there is one, and it is removed before any
        // new widget goes in.
        if (settingsContainer.getChildCount() > 1) {
            settingsContainer.removeViewAt(1);
        }
        if (type.getVariables().size() > 0) {
            // The created object is added as a View and also kept as a GameSettingsWidget, so it
            // must be both.
            gameSettingsView = GameManager.getGameInfo(getActivity(), type).createHelpFragment(getActivity());
            settingsContainer.addView((View) gameSettingsView, 1);
            List<Integer> params;
            // Stored parameters are reused only when the starting settings are for this same game;
            // otherwise that game's saved flags are loaded, so values never carry across games.
            if (settings != null && settings.getStore().equals(type)) {
                params = settings.getMembers();
            } else {
                params = GameManager.getStorage(getActivity()).loadFlags(type);
            }
            // Values are written by position, so params [2, 1] sets index 0 to 2 and index 1 to 1.
            for (int i=0; i<params.size(); i++) {
                gameSettingsView.setValue(i, params.get(i));
            }
        }
    }

    private ConversationSettings buildSettings() {
        ConversationSettings settings = new ConversationSettings();
        GameType type = getSelectedGameType();
        settings.setStore(type);
        settings.setLevel(levelSeekBar.getProgress());
        settings.setEnabled(chatSwitch.isChecked());
        settings.setMuted(lockSwitch.isChecked());
        // Reads one value per game variable, in the same index order onGameSelected wrote them.
        // For a game with no variables the list stays empty and gameSettingsView is never read.
        for (int i = 0; i < type.getVariables().size(); i++) {
            settings.getMembers().add(gameSettingsView.getValue(i));
        }
        return settings;
    }

    private GameType getSelectedGameType() {
        // Indexes the same list the adapter was built from, so a spinner position maps straight to
        // its game.
        return GameManager.getServiceLocator(getActivity()).getGameList().get(gameSpinner.getSelectedItemPosition());
    }

    /**
     * Receives the new settings after they have been stored.
     */
    public interface RoomSettingsListener {

        void onSettingsSaved(ConversationSettings settings);
    }
}
