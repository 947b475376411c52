/*
 * Supplies the three standard FrameLayout constructors, so subclasses can be built from code or
 * inflated from XML with attributes and a default style attribute.
 */
package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * View base of the choice widgets; a subclass inflates its buttons into it.
 */
public class SelectWidgetBase extends FrameLayout {
	public SelectWidgetBase(Context context) {
		super(context);
	}

	public SelectWidgetBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectWidgetBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
