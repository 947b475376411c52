/*
 * Settings widget for a Shelem game: three radio buttons pick a length index and a switch sets the
 * joker flag, both read and written through getValue and setValue by parameter index. The radio
 * labels show the target for each length and are rebuilt whenever the joker switch changes.
 */
package games.subra.client.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Shelem view
 */
@SuppressLint("ViewConstructor")
public class ShelemParamsView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, GameSettingsWidget {

	private static final int PARAM_LENGTH = 0;
	private static final int PARAM_JOKER = 1;
	private RadioButton[] handRadios;
	private SwitchCompat jokerSwitch;
	private GameType params;

	/**
	 * Constructor.
	 *
	 * @param context application context
	 * @param params  game type
	 */
	public ShelemParamsView(Context context, GameType params) {
		super(context);

		this.params = params;

		setupViews();
	}

	@Override
	public int getValue(int index) {
		// The checked radio's position is the length value, falling back to 0 when none is
		// checked. Every index other than PARAM_LENGTH reads the joker switch as 1 or 0.
		if (index == PARAM_LENGTH) {
			for (int i = 0; i < handRadios.length; i++) {
				if (handRadios[i].isChecked()) {
					return i;
				}
			}
			return 0;
		}
		return jokerSwitch.isChecked() ? 1 : 0;
	}

	@Override
	public void setValue(int index, int value) {
		if (index == PARAM_LENGTH) {
			// The value indexes handRadios directly, so it must be 0, 1 or 2. For the joker, any
			// positive value switches it on.
			handRadios[value].setChecked(true);
		} else {
			jokerSwitch.setChecked(value > 0);
		}
	}

	private void setupViews() {
		inflate(getContext(), R.layout.widget_shelem_params, this);
		setOrientation(VERTICAL);

		handRadios = new RadioButton[3];
		handRadios[0] = findViewById(R.id.shelem_short);
		handRadios[1] = findViewById(R.id.shelem_medium);
		handRadios[2] = findViewById(R.id.shelem_long);

		jokerSwitch = findViewById(R.id.shelem_joker);
		jokerSwitch.setOnCheckedChangeListener(this);

		refreshLabels();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Labels are rebuilt on every joker toggle, because the length targets depend on the
		// joker.
		refreshLabels();
	}

	private void refreshLabels() {
		final Context context = getContext();

		for (int i = 0; i < handRadios.length; i++) {
			// The target number, as the lobby row shows it (ShelemParamsProvider.formatParams).
			handRadios[i].setText(String.format(context.getString(R.string.params_title_point_shelem),
					String.valueOf(GameUtils.limitFor(i, jokerSwitch.isChecked()) * 5)));
		}
	}
}
