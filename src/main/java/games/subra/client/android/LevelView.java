/*
 * A widget that shows a level number and a circular progress bar for a points total. It inflates
 * its layout into itself, reads an optional starting points value from XML, and scales the bar's
 * stroke widths to its own width. Both the level and the progress come from LevelCalculator.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LevelView extends FrameLayout {
    private TextView levelText;
    private CircleProgressView progressBar;

    public LevelView(@NonNull Context context) {
        super(context, null);
        initView(null);
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(attrs);
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void setPoints(int points) {
        // Zero points hides the view but keeps its space, because INVISIBLE, unlike GONE, still
        // takes part in layout.
        if (points == 0) {
            setVisibility(View.INVISIBLE);
        } else {
            levelText.setText(String.valueOf(LevelCalculator.levelFromPoints(points)));
            progressBar.setProgress(LevelCalculator.progressToNextLevel(points));
            setVisibility(View.VISIBLE);
        }
    }

    private void initView(AttributeSet attrs) {
        // Attaches the inflated layout to this frame, so the two children below can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_level, this, true);
        progressBar = findViewById(R.id.progress);
        levelText = findViewById(R.id.number);

        // Must run after the children are found, since setPoints writes to them.
        applyAttributes(attrs);

        // Posts to the creating thread's Looper, so another layout pass is requested after
        // construction ends. On a thread without a Looper, new Handler() throws.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.LevelView, 0, 0);

            try {
                // A missing attribute reads as 0, which hides the view.
                int points = styledAttributes.getInt(R.styleable.LevelView_levelPoints, 0);
                setPoints(points);
            } finally {
                styledAttributes.recycle();
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 80 gives 10 px strokes, and any width below 8 gives 0.
        progressBar.setFinishedStrokeWidth(w / 8);
        progressBar.setUnfinishedStrokeWidth(w / 8);
    }
}
