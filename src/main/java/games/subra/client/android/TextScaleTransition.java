/*
 * Animates the scale of a TextView between two scenes. Capture records each TextView's horizontal
 * scale under one key. createAnimator reads the start and end values, defaulting to 1, and returns
 * a ValueAnimator that writes each animated value to both X and Y scale, or returns null when
 * nothing changes.
 */
package games.subra.client.android;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/**
 * Animates a transition for <tt>TextView</tt> objects that have different
 * scales between states.
 */
@RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TextScaleTransition extends Transition {
	// Key under which the captured scale is stored in TransitionValues.values.
	private static final String TEXT_SCALE_KEY = "android:textscale:scale";

	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		captureValues(transitionValues);
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		captureValues(transitionValues);
	}

	private void captureValues(TransitionValues transitionValues) {
		View view = transitionValues.view;
		// Views other than TextView record nothing, and createAnimator requires a TextView on both
		// ends.
		if (view instanceof TextView) {
			transitionValues.values.put(TEXT_SCALE_KEY,
					((TextView)view).getScaleX());
		}
	}

	@Override
	public Animator createAnimator(ViewGroup sceneRoot,
		TransitionValues startValues, TransitionValues endValues) {

		Animator animator = null;
		// Both scenes must hold a TextView; otherwise no animator is made.
		if ((startValues != null) && (endValues != null) &&
			(startValues.view instanceof TextView) &&
			(endValues.view instanceof TextView)) {
			// The end view is animated, so it finishes at the end scale.
			final TextView view = (TextView) endValues.view;
			Map<String, Object> startVals = startValues.values;
			Map<String, Object> endVals = endValues.values;
			// A missing captured value counts as scale 1.
			float startSize = 1;
			if (startVals.get(TEXT_SCALE_KEY) != null) {
				startSize = (float) startVals.get(TEXT_SCALE_KEY);
			}
			float endSize = 1;
			if (endVals.get(TEXT_SCALE_KEY) != null) {
				endSize = (float) endVals.get(TEXT_SCALE_KEY);
			}

			// Equal scales need no animation; returning null makes the transition framework skip
			// this view.
			if (startSize == endSize) {
				animator = null;
			} else {
				// Example: a start of 1.0 and an end of 1.5 animate through values such as 1.25,
				// each written to both axes, though only scaleX was captured.
				animator = ValueAnimator.ofFloat(startSize, endSize);
				ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float value = (float) animation.getAnimatedValue();
						view.setScaleX(value);
						view.setScaleY(value);
					}
				};
				((ValueAnimator) animator).addUpdateListener(listener);
			}
		}
		return animator;
	}
}
