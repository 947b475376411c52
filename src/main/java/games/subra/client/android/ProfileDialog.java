/*
 * Shows a player profile dialog built from a RoomSettings. The code reads the avatar image from
 * password, the nickname from description, total points from maxUsers (which also yields the
 * level), week points from maxSpectators, leaves from minLevel and the game from name. newInstance
 * sets the profile directly. Across recreation it survives only through the six values that
 * onSaveInstanceState writes and restoreProfile reads back before onCreateView uses them. The
 * toolbar's back arrow dismisses the dialog, and its title names the game.
 */
package games.subra.client.android;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ProfileDialog extends BaseFragment
{
    private RoomSettings profile;

    /**
     * The profile is stored on the instance, not in the arguments, so only the saved-state bundle
     * carries it across recreation.
     */
    public static BaseFragment newInstance(RoomSettings profile)
    {
        ProfileDialog dialog = new ProfileDialog();
        dialog.profile = profile;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dlg_profile, container);
        // This must happen before any read of profile, because a recreated instance has no profile
        // set.
        if (savedInstanceState != null)
            restoreProfile(savedInstanceState);

        /* Load image */
        ImageLoader imageLoader = GameManager.getNetworkComponent(getContext());
        // The password field is used as the image source.
        imageLoader.loadImage(profile.getPassword(), (ImageView) v.findViewById(R.id.avatar));

        /* Set name */
        ((TextView) v.findViewById(R.id.nickname)).setText(profile.getDescription());

        /* Set total point */
        ((TextView) v.findViewById(R.id.totalPoint)).setText(String.valueOf(profile.getMaxUsers()));

        /* Set level */
        int level = LevelCalculator.levelFromPoints(profile.getMaxUsers());
        ((TextView) v.findViewById(R.id.level)).setText(String.valueOf(level));

        /* Set week point */
        ((TextView) v.findViewById(R.id.weekPoint)).setText(String.valueOf(profile.getMaxSpectators()));

        /* Set leaves */
        ((TextView) v.findViewById(R.id.leaves)).setText(String.valueOf(profile.getMinLevel()));

        /* Set toolbar */
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileDialog.this.dismiss();
            }
        });
        // The game is looked up by its stored name, and its display title goes into the
        // profile_title format.
        GameType gameType = GameManager.getServiceLocator(getContext()).getGameList().findByName(profile.getName());
        String gameName = GameManager.getGameInfo(getContext(), gameType).getTitle();
        toolbar.setTitle(String.format(getString(R.string.profile_title), gameName));

        return v;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog gets content, which is why it is called here
        // and not in onCreateView.
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // These keys must match those that restoreProfile reads.
        outState.putString("game", profile.getName());
        outState.putString("image", profile.getPassword());
        outState.putString("name", profile.getDescription());
        outState.putInt("point", profile.getMaxUsers());
        outState.putInt("wPoint", profile.getMaxSpectators());
        outState.putInt("leaves", profile.getMinLevel());
        super.onSaveInstanceState(outState);
    }

    private void restoreProfile(Bundle data)
    {
        // For a missing key, Bundle gives null for strings and 0 for ints.
        profile = new RoomSettings();
        profile.setName(data.getString("game"));
        profile.setPassword(data.getString("image"));
        profile.setDescription(data.getString("name"));
        profile.setMaxUsers(data.getInt("point"));
        profile.setMaxSpectators(data.getInt("wPoint"));
        profile.setMinLevel(data.getInt("leaves"));
    } 
}
