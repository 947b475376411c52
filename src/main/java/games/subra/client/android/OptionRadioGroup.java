/*
 * Offers one radio button for each value from 0 to the max of the game's first variable. Each
 * button is labelled by GameInfo.formatParam, and the button for the default value starts checked.
 * The index of the checked button is the value.
 */
package games.subra.client.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

@SuppressLint("ViewConstructor")
public class OptionRadioGroup extends RadioGroup implements GameSettingsWidget {

    private RadioButton[] buttons;

    public OptionRadioGroup(Context context, GameType game) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        GameInfo gameInfo = GameManager.getGameInfo(context, game);

        buttons = new RadioButton[game.getVariables().get(0).getMax() + 1];
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new AppCompatRadioButton(context);
            // RadioGroup needs a distinct id on each button to keep one checked; index plus 1000
            // gives each button its own id.
            buttons[i].setId(i + 1000);
            buttons[i].setLayoutParams(params);
            buttons[i].setText(gameInfo.formatParam(0, i));

            if (i == game.getVariables().get(0).getDefaultValue()) {
                buttons[i].setChecked(true);
            }
            addView(buttons[i]);
        }
    }

    @Override
    public int getValue(int id) {
        // id is not used: the method returns the first checked index, or 0 when none is checked.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isChecked()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setValue(int id, int value) {
        // value must lie between 0 and max; RadioGroup unchecks the other buttons.
        buttons[value].setChecked(true);
    }
}
