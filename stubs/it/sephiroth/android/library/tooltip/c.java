package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the Tooltip class of android-target-tooltip, which no registry serves. It keeps the
 * one-letter names under which PlayerLayout calls it: c = Tooltip, c.a(ctx, builder) = make,
 * c.b = Builder, c.d = ClosePolicy, c.e = Gravity, c.f = TooltipView. A tooltip is the builder's
 * layout shown in a PopupWindow beside the anchor view, with the text set on its TextView, and
 * closed by a touch or when its show time runs out. No arrow and no overlay are drawn.
 */
public final class c {
    private c() {
    }

    /** Tooltip.make: a tooltip for the builder's settings, not shown yet. */
    public static f a(Context context, b builder) {
        return new Popup(context, builder);
    }

    /** Tooltip.Gravity: the side of the anchor on which the tooltip appears. */
    public enum e {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /** Tooltip.ClosePolicy: the default policy closes the tooltip when it is touched. */
    public static final class d {
    }

    /** Tooltip.TooltipView. */
    public interface f {
        /** isShown */
        boolean e();

        /** hide */
        void c();

        /** setText */
        void a(CharSequence text);

        /** show */
        void a();
    }

    /** Tooltip.Builder. */
    public static final class b {
        View anchor;
        e gravity = e.TOP;
        int styleId;
        int layoutId;
        int maxWidth;
        d closePolicy;
        long showDuration;

        /** anchor(view, gravity); a null gravity keeps TOP. */
        public b a(View anchor, e gravity) {
            this.anchor = anchor;
            if (gravity != null) {
                this.gravity = gravity;
            }
            return this;
        }

        /** withArrow: the stand-in draws no arrow. */
        public b d(boolean arrow) {
            return this;
        }

        /** withOverlay: the stand-in draws no overlay. */
        public b b(boolean overlay) {
            return this;
        }

        /** withStyleId: the theme the layout is inflated with. */
        public b b(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /** withCustomView(layout, replaceBackground): the layout's TextView shows the text. */
        public b a(int layoutId, boolean replaceBackground) {
            this.layoutId = layoutId;
            return this;
        }

        /** maxWidth in pixels. */
        public b c(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** closePolicy(policy, showDuration ms); 0 keeps it until it is closed. */
        public b a(d policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        /** build */
        public b a() {
            return this;
        }
    }

    private static final class Popup implements f {
        private final b builder;
        private final PopupWindow window;
        private final TextView textView;
        private final Runnable hide = new Runnable() {
            @Override
            public void run() {
                c();
            }
        };

        Popup(Context context, b builder) {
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
            if (builder.closePolicy != null) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        c();
                    }
                });
            }
        }

        @Override
        public boolean e() {
            return window.isShowing();
        }

        @Override
        public void c() {
            builder.anchor.removeCallbacks(hide);
            if (window.isShowing()) {
                window.dismiss();
            }
        }

        @Override
        public void a(CharSequence text) {
            textView.setText(text);
        }

        @Override
        public void a() {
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
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (builder.showDuration > 0) {
                anchor.postDelayed(hide, builder.showDuration);
            }
        }
    }
}
