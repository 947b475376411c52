/*
 * Lets the player pick a trump and reports the choice as a byte code to a HokmSelectListener. The
 * four suit buttons send 0 to 3 directly. The more button opens a MaterialDialog list, and
 * onSelection turns the chosen label back into 7 to 10. setSarasEnabled decides whether entries
 * beyond khale vasat appear, and the showMore attribute decides whether the more button appears.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class HokmSelectWidget extends SelectWidgetBase implements HokmSelector, MaterialDialog.ListCallback {
	private HokmSelectListener listener;
	private Button moreButton;
	/**
	 * Read from the showMore attribute in initViews and applied on each show; defaults to true.
	 */
	private boolean showMoreButton = true;
	/**
	 * Checked when the dialog is built, so a change affects the next opening of the list.
	 */
	private boolean sarasEnabled;

	public HokmSelectWidget(Context context) {
		super(context);
		initViews(context, null);
	}

	public HokmSelectWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public HokmSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	@Override
	public void show() {
		moreButton.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);

		setVisibility(VISIBLE);
	}

	@Override
	public void hide() {
		setVisibility(GONE);
	}

	@Override
	public void setOnHokmSelectListener(HokmSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void setSarasEnabled(boolean sarasEnabled) {
		this.sarasEnabled = sarasEnabled;
	}

	@Override
	public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
		String itemValue = charSequence.toString();
		// The list's content varies with sarasEnabled, so items are matched by label text rather
		// than position. A label that matches none of the four strings sends nothing.
		if (itemValue.equals(getContext().getString(R.string.saras))) {
			listener.onHokmSelected((byte) 7);
		} else if (itemValue.equals(getContext().getString(R.string.naras))) {
			listener.onHokmSelected((byte) 8);
		} else if (itemValue.equals(getContext().getString(R.string.anaras))) {
			listener.onHokmSelected((byte) 9);
		} else if (itemValue.equals(getContext().getString(R.string.hokm_khale_vasat))) {
			listener.onHokmSelected((byte) 10);
		}
	}

	// appearance
	private void initViews(Context context, AttributeSet attrs) {
		// Attributes exist only when the widget is inflated from XML; a widget created in code
		// keeps the default.
		if (attrs != null) {
			final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HokmSelectView, 0, 0);

			if (a.hasValue(R.styleable.HokmSelectView_showMore)) {
				showMoreButton = a.getBoolean(R.styleable.HokmSelectView_showMore, true);
			}

			a.recycle();
		}

		inflate(getContext(), R.layout.widget_hokm_select, this);

		findViewById(R.id.heart).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onHokmSelected((byte) 0);
			}
		});

		findViewById(R.id.spade).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onHokmSelected((byte) 1);
			}
		});

		findViewById(R.id.diamond).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onHokmSelected((byte) 2);
			}
		});

		findViewById(R.id.club).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onHokmSelected((byte) 3);
			}
		});

		moreButton = findViewById(R.id.hokm_select_more);
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				final List<String> items = new ArrayList<>();
				// Khale vasat is always offered, and the three saras options only when enabled.
				// With them disabled, the dialog holds one item.
				items.add(getContext().getString(R.string.hokm_khale_vasat));

				if (sarasEnabled) {
					items.add(getContext().getString(R.string.saras));
					items.add(getContext().getString(R.string.naras));
					items.add(getContext().getString(R.string.anaras));
				}


				final MaterialDialog hokmMoreDlg = new MaterialDialog.Builder(getContext())
						.title(R.string.hokm_select_more_title)
						.items(items)
						.itemsCallback(HokmSelectWidget.this)
						.build();

				hokmMoreDlg.show();
			}
		});
	}
}
