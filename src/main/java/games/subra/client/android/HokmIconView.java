/*
 * Displays a trump code as an image, with the codes matching those HokmSelectWidget sends.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class HokmIconView extends AppCompatImageView implements HokmView {
	public HokmIconView(Context context) {
		super(context);
	}

	public HokmIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HokmIconView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setHokm(int hokm) {
		// 5 clears the image. Unlisted values such as 4 or 6 leave the current image unchanged.
		switch (hokm) {
			// Codes 0 to 3 follow the order of HokmSelectWidget's heart, spade, diamond and club
			// buttons.
			case 0:
				setImageResource(R.drawable.suit_heart);
				break;
			case 1:
				setImageResource(R.drawable.suit_spade);
				break;
			case 2:
				setImageResource(R.drawable.suit_diamond);
				break;
			case 3:
				setImageResource(R.drawable.suit_club);
				break;
			case 5:
				setImageDrawable(null);
				break;
			// Codes 7 to 10 match the saras, naras, anaras and khale vasat entries of that
			// widget's extra dialog.
			case 7:
				setImageResource(R.drawable.saras);
				break;
			case 8:
				setImageResource(R.drawable.naras);
				break;
			case 9:
				setImageResource(R.drawable.anaras);
				break;
			case 10:
				setImageResource(R.drawable.e1_khale_vasat);
				break;
		}
	}
}
