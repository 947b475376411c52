/*
 * An inline panel, not a separate window, that asks the player to pick cards and offers one action
 * button. setHakem has to come before show, because show reads the flag to put 6 or 4 into the
 * message. show always starts with the button hidden, and callers reveal it later with showButton.
 * A tap on the button reaches the registered OnSelectedCardsListener as onSwapClick.
 */
package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HakemSelectDialog extends LinearLayout implements HakemSelectable {
    private Button actionButton;
    private TextView messageText;
    private OnSelectedCardsListener selectedListener;
    /**
     * Only show reads this flag, so changing it while the panel is visible does not update the
     * message until show runs again.
     */
    private boolean hakemMode;

    public HakemSelectDialog(Context context) {
        super(context);
        initViews();
    }

    public HakemSelectDialog(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HakemSelectDialog(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setOnHakemSelectedCardsListener(OnSelectedCardsListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void setHakem(boolean isHakem) {
        this.hakemMode = isHakem;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // The format string gets 6 in hakem mode and 4 otherwise. For example, setHakem(true)
        // followed by show() formats the message with 6.
        messageText.setText(String.format(getContext().getString(R.string.shelem_select_4_cards), hakemMode ? 6 : 4));
        hideButton();
    }

    @Override
    public void hide() {
        // GONE takes the whole panel out of layout, unlike hideButton, which keeps the button's
        // space.
        setVisibility(GONE);
    }

    @Override
    public void hideButton() {
        // INVISIBLE keeps the button's slot, so the message does not move when the button appears.
        actionButton.setVisibility(INVISIBLE);
    }

    @Override
    public void showButton() {
        actionButton.setVisibility(VISIBLE);
    }

    private void initViews() {
        // Inflates into this LinearLayout as parent, so the id lookups below search the new
        // children. Every constructor runs this.
        inflate(getContext(), R.layout.widget_shelem_select_dialog, this);
        messageText = findViewById(R.id.text);
        actionButton = findViewById(R.id.button);

        //Bind Event Listeners
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before any listener is set is ignored.
                if (selectedListener != null) {
                    selectedListener.onSwapClick();
                }
            }
        });
    }
}
