/*
 * Shows a bid picker whose raw values are bid units and whose labels show each unit times five,
 * and hands the chosen bid to an OnBidListener. The OK and cancel buttons sit outside this view.
 * Their ids come from XML attributes, and they are looked up in the parent once the view is
 * attached. After that they follow this view's visibility. setBidTwoDecks and showBid both rebuild
 * the picker range and labels through setPickerMinValue. Clicks that arrive before a listener is
 * set are dropped.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * The bidding dialog
 */
public class BidDialogView extends LinearLayout implements View.OnClickListener, BidSelector {
    private Button okButton;
    private Button cancelButton;
    private NumberPicker pointPicker;
    @IdRes
    private int okButtonId;
    @IdRes
    private int cancelButtonId;
    private BidSelector.OnBidListener listener;
    private boolean isBidTwoDecks;

    /**
     * Constructor
     *
     * @param context  application context
     */
    public BidDialogView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Constructor used in XML
     *
     * @param context application context
     * @param attrs   attributes
     */
    public BidDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Constructor with default style
     *
     * @param context      application context
     * @param attrs        attributes
     * @param defStyleAttr the view style
     */
    public BidDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setBidTwoDecks(boolean value) {
        // Assigned before setPickerMinValue runs, because that method sizes its labels from
        // getMaxValue, which reads this field.
        this.isBidTwoDecks = value;
        setPickerMinValue(GameUtils.bonusFor(value));
        pointPicker.setMaxValue(value ? GameUtils.EXTENDED_LIMIT : GameUtils.HIGH_LIMIT);
    }

    @Override
    public void setOnBidListener(BidSelector.OnBidListener bidListener) {
        this.listener = bidListener;
    }

    @Override
    public void showBid(byte currentHighestBid) {
        // The lowest pickable bid is one above the current highest. For example, a highest bid of
        // 20 gives a minimum and preselected value of 21, labelled "105".
        setPickerMinValue(currentHighestBid + 1);
        pointPicker.setValue(currentHighestBid + 1);

        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Every click that is not on the OK button counts as a pass, so the cancel button
            // sends SeatSlots.TAKEN.
            if (v.getId() == okButtonId) {
                listener.onBid((byte) pointPicker.getValue());
            } else {
                listener.onBid(SeatSlots.TAKEN);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before setupPicker, which looks up the picker inside the inflated
        // layout. At this point isBidTwoDecks is still false, so the first range is the one-deck
        // range, shown as raw numbers until labels are set.
        inflate(getContext(), R.layout.widget_shelem_bid_dialog, this);
        setupPicker();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final Resources.Theme theme = context.getTheme();
            final TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.BidDialog, 0, 0);
            // Index 1 of the BidDialog styleable holds the OK button id and index 0 holds the
            // cancel id. A missing value leaves -1.
            if (typedArray.hasValue(1)) {
                okButtonId = typedArray.getResourceId(1, -1);
            } else {
                okButtonId = -1;
            }
            if (typedArray.hasValue(0)) {
                cancelButtonId = typedArray.getResourceId(0, -1);
            } else {
                cancelButtonId = -1;
            }
            typedArray.recycle();
        }
    }

    private void setupPicker() {
        pointPicker = findViewById(R.id.number);
        pointPicker.setMinValue(GameUtils.bonusFor(isBidTwoDecks));
        pointPicker.setMaxValue(getMaxValue());
        pointPicker.setWrapSelectorWheel(false);
    }

    /**
     * Set minimum value.
     *
     * Limitation on min bid is implemented by switching picker between value list and normal mode.
     *
     * @param value minimum value
     */
    private void setPickerMinValue(int value) {
        // Labels are cleared before the minimum changes, so the picker never pairs the old label
        // array with the new range.
        pointPicker.setDisplayedValues(null);
        pointPicker.setMinValue(value);
        // One label is made per value from the new minimum to getMaxValue inclusive. For example,
        // a minimum of 21 and a maximum of 30 gives ten labels, "105" to "150".
        String[] pointStrings = new String[getMaxValue() - value + 1];
        for (int i = 0; i < pointStrings.length; i++) {
            pointStrings[i] = String.valueOf((value + i) * 5);
        }
        pointPicker.setDisplayedValues(pointStrings);
    }

    private byte getMaxValue() {
        return isBidTwoDecks ? (byte) GameUtils.EXTENDED_LIMIT : GameUtils.HIGH_LIMIT;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The null checks matter because the external buttons are only found in
        // onAttachedToWindow, and visibility can be set before that.
        if (okButton != null) {
            okButton.setVisibility(visibility);
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The buttons are searched for in the parent, so they must be inside it. They start with
        // this view's current visibility, so a hidden dialog keeps them hidden.
        okButton = ((View) getParent()).findViewById(okButtonId);
        cancelButton = ((View) getParent()).findViewById(cancelButtonId);
        if (okButton != null) {
            okButton.setOnClickListener(this);
            okButton.setVisibility(getVisibility());
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
            cancelButton.setVisibility(getVisibility());
        }
    }
}
