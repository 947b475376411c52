/*
 * Shows a titled list of actions for one user and carries out the chosen one. create or
 * createWithArgs stores the user name, nickname and game name as arguments, and onCreate reads
 * them back. onCreateDialog collects items from addMenuItems into a map of sort key to label,
 * orders them by key and lists the labels. A tapped item is matched by its label text in
 * handleMenuItem, so a subclass adds entries by overriding both methods. Confirmations and the
 * report form open as further dialogs that call into component.
 */
package games.subra.client.android;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileDialogFragment extends BusFragment implements MaterialDialog.ListCallback {

	protected String userName;
	protected String nickname;
	protected String gameName;

	public static ProfileDialogFragment create(String userName, String nickname, String gameName) {
		return createWithArgs(ProfileDialogFragment.class, userName, nickname, gameName);
	}

	protected static <T extends ProfileDialogFragment> T createWithArgs(Class<T> fragmentClass,
																		String userName, String nickname, String gameName) {
		// If newInstance fails, for example on a class without an accessible no-argument
		// constructor, the method returns null.
		T fragment = null;
		try {
			fragment = fragmentClass.newInstance();
		} catch (Exception ignored) {
		}

		Bundle args = new Bundle();
		args.putString("un", userName);
		args.putString("nick", nickname);
		args.putString("game", gameName);

		if (fragment != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set by createWithArgs; this reads back the keys un, nick
        // and game.
        this.userName = getArguments().getString("un");
        this.nickname = getArguments().getString("nick");
        this.gameName = getArguments().getString("game");
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// insert user menu items
		Map<Integer, String> menuItems = new HashMap<>();
		addMenuItems(menuItems);

		// fill list after sorting keys
		List<String> labels = buildLabels(menuItems);

		// show menu
		return new MaterialDialog.Builder(getActivity())
				.title(nickname)
				.items(labels)
				.itemsCallback(this)
				.build();
    }

	private List<String> buildLabels(Map<Integer, String> menuItems) {
		List<String> labels = new ArrayList<>();
		List<Integer> keys = new ArrayList<>(menuItems.keySet());
		// Ascending key order sets the display order. The default keys 100, 101, 1000, 1100 and
		// 1101 list show profile, add buddy, report, then the two ban actions.
		Collections.sort(keys);

		for (int k : keys) {
			String label = menuItems.get(k);
			labels.add(label);
		}
		return labels;
	}

	@Override
	public final void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
		// Dispatch goes by label text, not position, so each label must be unique among the items.
		handleMenuItem(text.toString());
	}

	protected void addMenuItems(Map<Integer, String> items) {
		items.put(100, getString(R.string.show_profile));

		// On one's own profile only the show-profile item appears; the add, report and ban items
		// are for other users.
		if (!component.getSession().getUsername().equals(userName)) {
			// Add buddy is offered only when the user is not already in the contact list.
			if (!component.getContactDao().hasBuddy(userName)) {
				items.put(101, getString(R.string.buddy_add));
			}

			// add report option for all users
			items.put(1000, getString(R.string.report));

			// add admin options for moderators
			if (component.getExtensionListener().isModerator()) {
				items.put(1100, getString(R.string.admin_ban_image));
				items.put(1101, getString(R.string.admin_ban_nickname));
			}
		}
	}

	protected boolean handleMenuItem(String clicked) {
		if (clicked.equals(getString(R.string.show_profile))) {
			// An empty gameName falls back to the name of the current conversation's game type.
			component.getErrorListener().showProfile(userName,
					gameName.equals("") ? component.getConversation().getSettings().getStore().getName() : gameName);
		} else if (clicked.equals(getString(R.string.buddy_add))) {
			new MaterialDialog.Builder(getActivity())
					.title(R.string.buddy_add)
					.content(String.format(getString(R.string.buddy_request_hint), nickname))
					.positiveText(R.string.dialog_yes)
					.negativeText(R.string.dialog_no)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							// The request is sent only on the positive button; the negative button
							// just closes the dialog.
							component.getContactDao().requestAddBuddy(userName);
						}
					})
					.build()
					.show();
        } else if (clicked.equals(getString(R.string.report))) {
			showReportDialog();
		} else if (clicked.equals(getString(R.string.admin_ban_image))) {
			new MaterialDialog.Builder(getActivity())
					.title(R.string.admin_ban_image)
					.content("\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u06a9\u0647 \u0639\u06a9\u0633 \u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631\u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u061f")
					.negativeText(R.string.dialog_no)
					.positiveText(R.string.dialog_yes)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							// The ban request goes through the extension listener only after the
							// positive button.
							component.getExtensionListener().banImage(userName);
						}
					})
					.build()
					.show();
		} else if (clicked.equals(getString(R.string.admin_ban_nickname))) {
			new MaterialDialog.Builder(getActivity())
					.title(R.string.admin_ban_nickname)
					.content("\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u06a9\u0647 \u0646\u0627\u0645 \u0645\u0633\u062a\u0639\u0627\u0631 \u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631\u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u061f")
					.negativeText(R.string.dialog_no)
					.positiveText(R.string.dialog_yes)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							component.getExtensionListener().banNickname(userName);
						}
					})
					.build()
					.show();
		} else {
			// Returned for labels this method does not handle; every handled label returns true.
			return false;
		}
		return true;
	}

	/**
	 * autoDismiss(false) keeps the form open when the positive button is pressed with nothing
	 * selected. It closes only after a report is sent or through the neutral button, which
	 * dismisses it by hand.
	 */
	private void showReportDialog() {
		new MaterialDialog.Builder(getActivity())
				.title(R.string.report)
				.content("\u0645\u0648\u0627\u0631\u062f \u062a\u062e\u0644\u0641 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f")
				.items(R.array.report_items)
				.itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
						// Returning true accepts every change of selection;
						// alwaysCallMultiChoiceCallback makes this run on each tap.
						return true;
					}
				})
				.alwaysCallMultiChoiceCallback()
				.positiveText("\u0627\u0631\u0633\u0627\u0644 \u06af\u0632\u0627\u0631\u0634")
				.neutralText(R.string.dialog_cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						Integer[] indices = dialog.getSelectedIndices();

						if (indices != null && indices.length > 0) {
							UserFlags flags = new UserFlags();
							// Indices 0 to 3 map to the four report reasons; any higher index is ignored.
							for (int index : indices) {
								if (index == 0) {
									flags.setBadName(true);
								} else if (index == 1) {
									flags.setBadPicture(true);
								} else if (index == 2) {
									flags.setProfanity(true);
								} else if (index == 3) {
									flags.setCheating(true);
								}
							}
							// All the chosen reasons go out together as flags in one report call.
							component.getExtensionListener().report(userName, flags);
							dialog.dismiss();
						}

					}
				})
				.onNeutral(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
					}
				})
				.autoDismiss(false)
				.build()
				.show();
	}
}
