/*
 * A result panel with two columns of numbers, one for the hakem side and one for the others,
 * inflated from a layout in every constructor. showResult fills all four texts, each scaled by
 * five, colours the hakem result red or green by its sign, and makes the panel visible. hide
 * removes the panel from layout.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SetResultLayout extends LinearLayout implements SetResultDisplay {
    private TextView hakemSetPointText;
    private TextView hakemResultText;
    private TextView otherSetPointText;
    private TextView otherResultText;

    public SetResultLayout(Context context) {
        super(context);
        initViews();
    }

    public SetResultLayout(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SetResultLayout(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void showResult(int setPoints, int result, boolean takhte) {
        // The hakem set points are the limit minus the others' set points, using EXTENDED_LIMIT
        // when takhte is set and HIGH_LIMIT otherwise. For example, setPoints 10 without takhte
        // shows (HIGH_LIMIT - 10) * 5.
        hakemSetPointText.setText(String.valueOf(((takhte ? GameUtils.EXTENDED_LIMIT : GameUtils.HIGH_LIMIT) - setPoints) * 5));
        hakemResultText.setText(String.valueOf(result * 5));

        otherSetPointText.setText(String.valueOf(setPoints * 5));
        otherResultText.setText(String.valueOf(setPoints * 5));

        // Zero counts as non-negative and shows green.
        if (result < 0) {
            hakemResultText.setTextColor(Color.RED);
        } else {
            hakemResultText.setTextColor(Color.GREEN);
        }

        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }


    private void initViews() {
        // Inflates into this panel. The four ids looked up below have to exist in
        // widget_shelem_set_result.
        inflate(getContext(), R.layout.widget_shelem_set_result, this);
        hakemSetPointText = findViewById(R.id.hakemSetPoint);
        hakemResultText = findViewById(R.id.hakemResult);

        otherSetPointText = findViewById(R.id.otherSetPoint);
        otherResultText = findViewById(R.id.otherResult);

    }
}
