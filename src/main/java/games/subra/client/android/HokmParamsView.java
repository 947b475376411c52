/*
 * Settings editor for Hokm, with three radio buttons for variable 0 and a switch for variable 1.
 * getValue and setValue translate between those controls and integer values. The button labels
 * come from the same formatParam used to display the chosen settings.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class HokmParamsView extends LinearLayout implements GameSettingsWidget {
	/**
	 * Variable indexes as used by getValue and setValue.
	 */
	private static final int HOKM_TYPE = 0;
	private static final int SARAS_TYPE = 1;
	private RadioButton[] hokmButtons;
	private SwitchCompat sarasSwitch;

	public HokmParamsView(Context context, GameType type) {
		super(context);
		initViews();
	}

	@Override
	public int getValue(int variableType) {
		switch (variableType) {
			case HOKM_TYPE:
				// Returns the index of the first checked button, or 0 when none is checked.
				for (int i = 0; i < hokmButtons.length; i++) {
					if (hokmButtons[i].isChecked()) {
						return i;
					}
				}

				return 0;


			case SARAS_TYPE:
			// Any variable other than 0 reads the switch, giving 1 or 0.
			default:
				return sarasSwitch.isChecked()
						? 1
						: 0;
		}
	}

	@Override
	public void setValue(int variable, int value) {
		if (variable == HOKM_TYPE) {
			// value must be 0 to 2, the button indexes. Any other variable turns the switch on for
			// a positive value.
			hokmButtons[value].setChecked(true);
		} else {
			sarasSwitch.setChecked(value > 0);
		}
	}

	private void initViews() {
		inflate(getContext(), R.layout.widget_hokm_params, this);
		setOrientation(VERTICAL);

		hokmButtons = new RadioButton[3];
		hokmButtons[0] = findViewById(R.id.hokm_short);
		hokmButtons[1] = findViewById(R.id.hokm_medium);
		hokmButtons[2] = findViewById(R.id.hokm_long);

		GameInfo info = GameManager.getGameInfo(getContext(), new HokmVariant());
		for (int i = 0; i < hokmButtons.length; i++) {
			hokmButtons[i].setText(info.formatParam(0, i));
		}

		sarasSwitch = findViewById(R.id.hokm_saras_naras);
	}
}
