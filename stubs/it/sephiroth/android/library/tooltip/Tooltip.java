/*
 * Shows the builder's layout in a non-focusable PopupWindow on one side of the anchor, with its
 * left and top kept at zero or more, and hides it on a tap or when the show time posted on the
 * anchor runs out. hide() also cancels that pending timer, so a tooltip hidden early is not
 * dismissed a second time. Popup keeps the Builder itself, so anchor, gravity and showDuration are
 * read at show() time, while the layout and width are fixed when make() runs.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the Tooltip class of android-target-tooltip, which no registry serves, with the
 * members that PlayerLayout calls. A tooltip is the builder's layout shown in a PopupWindow beside
 * the anchor view, with the text set on its TextView, and closed by a touch or when its show time
 * runs out. No arrow and no overlay are drawn.
 */
public final class Tooltip {
    private Tooltip() {
    }

    /** A tooltip for the builder's settings, not shown yet. */
    public static TooltipView make(Context context, Builder builder) {
        return new Popup(context, builder);
    }

    /** The side of the anchor on which the tooltip appears. */
    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /** The default policy closes the tooltip when it is touched. */
    public static final class ClosePolicy {
    }

    public interface TooltipView {
        boolean isShown();

        void hide();

        void setText(CharSequence text);

        void show();
    }

    public static final class Builder {
        View anchor;
        Gravity gravity = Gravity.TOP;
        int styleId;
        int layoutId;
        int maxWidth;
        ClosePolicy closePolicy;
        long showDuration;

        /** A null gravity keeps TOP. */
        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            if (gravity != null) {
                this.gravity = gravity;
            }
            return this;
        }

        /** The stand-in draws no arrow. */
        public Builder withArrow(boolean arrow) {
            return this;
        }

        /** The stand-in draws no overlay. */
        public Builder withOverlay(boolean overlay) {
            return this;
        }

        /** The theme the layout is inflated with. */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /** The layout's TextView shows the text. */
        public Builder withCustomView(int layoutId, boolean replaceBackground) {
            this.layoutId = layoutId;
            return this;
        }

        /** In pixels. */
        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** showDuration in ms; 0 keeps it until it is closed. */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class Popup implements TooltipView {
        private final Builder builder;
        private final PopupWindow window;
        private final TextView textView;
        private final Runnable hide = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };

        Popup(Context context, Builder builder) {
            this.builder = builder;
            Context themed = builder.styleId != 0 ? new ContextThemeWrapper(context, builder.styleId) : context;
            View content = LayoutInflater.from(themed).inflate(builder.layoutId, null, false);
            textView = content instanceof TextView ? (TextView) content
                    : (TextView) content.findViewById(android.R.id.text1);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Any non-null policy means the tooltip closes when it is tapped; the library's
            // ClosePolicy also has settings for touches outside the tooltip, which have no effect
            // here.
            if (builder.closePolicy != null) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });
            }
        }

        @Override
        public boolean isShown() {
            return window.isShowing();
        }

        @Override
        public void hide() {
            builder.anchor.removeCallbacks(hide);
            if (window.isShowing()) {
                window.dismiss();
            }
        }

        @Override
        public void setText(CharSequence text) {
            textView.setText(text);
        }

        @Override
        public void show() {
            View anchor = builder.anchor;
            // A seat that is not in a window yet has nowhere to show the tooltip.
            if (anchor.getWindowToken() == null) {
                return;
            }
            View content = window.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = content.getMeasuredWidth();
            int h = content.getMeasuredHeight();
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int centerX = at[0] + anchor.getWidth() / 2;
            int centerY = at[1] + anchor.getHeight() / 2;
            int x;
            int y;
            switch (builder.gravity) {
                case BOTTOM:
                    x = centerX - w / 2;
                    y = at[1] + anchor.getHeight();
                    break;
                case LEFT:
                    x = at[0] - w;
                    y = centerY - h / 2;
                    break;
                case RIGHT:
                    x = at[0] + anchor.getWidth();
                    y = centerY - h / 2;
                    break;
                default:
                    x = centerX - w / 2;
                    y = at[1] - h;
                    break;
            }
            window.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (builder.showDuration > 0) {
                anchor.postDelayed(hide, builder.showDuration);
            }
        }
    }
}
