/*
 * A seat widget that shows a player's avatar inside a square circle container, a countdown ring
 * around it and a status flag on its corner. setPlayer copies a Slot into these views: the avatar
 * image through the network component, the ring from the slot's points and remaining seconds, and
 * a red flag for skipped or yellow for done. onLayout derives every child's size from the widget's
 * width, so the pieces scale together. A TooltipHelper, positioned from the first styled
 * attribute, shows short-lived messages anchored to this widget.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.sephiroth.android.library.tooltip.Tooltip;

public class PlayerLayout extends RelativeLayout implements PlayerContainer {
    /**
     * Set only by setPlayer, and null until the first call.
     */
    protected Slot player;
    protected RelativeLayout circleContainer;
    protected ImageView avatar;
    protected TimerView timer;
    protected ImageView flag;
    private TooltipHelper tooltipHelper;

    public PlayerLayout(Context context) {
        this(context, null);
    }

    public PlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setPlayer(Slot slot) {
        this.player = slot;
        // slot is dereferenced at once, so setPlayer needs a non-null Slot. The network component
        // puts the preview image into avatar.
        GameManager.getNetworkComponent(getContext()).loadImage(slot.getSlotData().getPreview(), avatar);
        // Passes getPoints as the ring's first argument and getRemainingSeconds as its second. If
        // the first argument is 0, TimerView only clears the ring.
        timer.animateProgress(slot.getPoints(), slot.getRemainingSeconds());
        if (slot.isSkipped() || slot.isDone()) {
            // Skipped takes precedence over done when both are set.
            if (slot.isSkipped()) {
                flag.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.player_red_flag));
            } else if (slot.isDone()) {
                flag.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.player_yellow_flag));
            }
            flag.setVisibility(VISIBLE);
        } else {
            // GONE clears a flag left over from a previous slot.
            flag.setVisibility(GONE);
        }
    }

    @Override
    public final Slot getPlayer() {
        return player;
    }

    @Override
    public void showTooltip(String message) {
        tooltipHelper.showText(message);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every size comes from the width. For 260px, the container and timer are 260 square, the
        // avatar is 200 (260*10/13) and the flag is 60 (260*3/13).
        int width = r - l;

        RelativeLayout.LayoutParams circleContainerLp = (LayoutParams) circleContainer.getLayoutParams();
        circleContainerLp.height = width;
        circleContainerLp.width = width;
        circleContainer.setLayoutParams(circleContainerLp);

        RelativeLayout.LayoutParams timerLp = (LayoutParams) timer.getLayoutParams();
        timerLp.height = width;
        timerLp.width = width;
        timer.setLayoutParams(timerLp);

        LayoutParams avatarLp = (LayoutParams) avatar.getLayoutParams();
        avatarLp.width = avatarLp.height = width * 10 / 13;
        avatar.setLayoutParams(avatarLp);

        LayoutParams flagLp = (LayoutParams) flag.getLayoutParams();
        flagLp.width = flagLp.height = width * 3 / 13;

        // Places the flag near the avatar's top-right corner. For 260px: 200*146/1000 = 29, plus
        // the 20px ring stroke, minus half the 60px flag (30), gives 19 for both the top and right
        // margins.
        flagLp.topMargin = flagLp.rightMargin = avatar.getLayoutParams().width * 146 / 1000 + (int) timer.getFinishedStrokeWidth() - flagLp.width / 2;
        flag.setLayoutParams(flagLp);

        super.onLayout(changed, l, t, r, b);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates widget_player into this layout. The four lookups below need its
        // circle_container, avatar, timer and flag ids.
        inflate(context, R.layout.widget_player, this);

        circleContainer = findViewById(R.id.circle_container);
        avatar = findViewById(R.id.avatar);
        timer = findViewById(R.id.timer);
        flag = findViewById(R.id.flag);
        tooltipHelper = new TooltipHelper();

        // Views created from code have null attrs, so setPosition is never called for them and the
        // tooltip gravity stays null.
        if (attrs != null) {
            TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.SimplePlayerView,
                    0,
                    0);

            if (styledAttrs.hasValue(0)) {
                // Reads attribute index 0 of SimplePlayerView: 0 means bottom, 1 right and 3 left.
                // The getInt fallback of 2, or any other value, gives top.
                switch (styledAttrs.getInt(0, 2)) {
                    case 0:
                        tooltipHelper.setPosition(Tooltip.Gravity.BOTTOM);
                        break;
                    case 1:
                        tooltipHelper.setPosition(Tooltip.Gravity.RIGHT);
                        break;
                    case 3:
                        tooltipHelper.setPosition(Tooltip.Gravity.LEFT);
                        break;
                    default:
                        tooltipHelper.setPosition(Tooltip.Gravity.TOP);
                        break;
                }
            } else {
                tooltipHelper.setPosition(Tooltip.Gravity.TOP);
            }
            // Returns the TypedArray to the framework once it has been read; styledAttrs must not
            // be used after this.
            styledAttrs.recycle();
        }

        // Lay out again after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        }, 200);
    }

    /**
     * Builds the tooltip configuration lazily on the first showText. A setPosition call after that
     * does not change the cached builder.
     */
    private class TooltipHelper {
        private Tooltip.TooltipView tooltip;
        private Tooltip.Builder tooltipBuilder;
        private Tooltip.Gravity position;

        private void showText(String message) {
            // Keeps one tooltip per player at a time by hiding a visible one before making the
            // next.
            if (tooltip != null && tooltip.isShown()) {
                tooltip.hide();
            }

            // Each call makes a new TooltipView from the same shared builder.
            tooltip = Tooltip.make(getContext(), getTooltipBuilder());
            tooltip.setText(message);
            tooltip.show();
        }

        private Tooltip.Builder getTooltipBuilder() {
            if (tooltipBuilder == null) {
                tooltipBuilder = new Tooltip.Builder()
                        .anchor(PlayerLayout.this, position)
                        .withArrow(true)
                        .withOverlay(false)
                        .withStyleId(R.style.PlayerTooltip)
                        .withCustomView(R.layout.tooltip_textview, false)
                        .maxWidth((int) getResources().getDimension(R.dimen.tooltip_max_width))
                        .closePolicy(new Tooltip.ClosePolicy(), 4000L)
                        .build();
            }

            return tooltipBuilder;
        }

        public void setPosition(Tooltip.Gravity position) {
            this.position = position;
        }
    }
}
