/*
 * Shows two die faces in a row, drawing each from one of three six-image sets. showDice compares
 * the roll with the list of remaining moves to pick a set for each die, and blanks both faces when
 * the roll is not exactly two values. initViews builds the two faces once at construction.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class DiceView extends LinearLayout implements DiceDisplay
{
    private ImageView[] faces;

    public DiceView(Context context) {

        super(context);
        initViews();
    }

    public DiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void showDice(byte[] currentDice, List<Byte> remainingMoves) {
        // Any other length, such as an empty array before rolling, blanks both faces.
        if (currentDice.length == 2)
        {
            for (int i = 0; i < 2; i++) {
                if (currentDice[0] != currentDice[1])
                {
                    // Plain roll: a die counts as unused while its value is still in
                    // remainingMoves; e.g. roll 3 and 5 with remaining [5] shows the 3 from the
                    // used set and the 5 from the normal set.
                    if (remainingMoves.contains(currentDice[i]))
                        faces[i].setImageResource(diceFaces[currentDice[i] - 1]);
                    else
                        faces[i].setImageResource(usedDiceFaces[currentDice[i] - 1]);
                }
                else
                {
                    // a double gives four moves, two for each face
                    if (remainingMoves.size() > i * 2)
                    {
                        // Die 0 covers moves one and two, die 1 moves three and four: with three
                        // remaining, die 0 shows the normal face and die 1 the doubleDiceFaces
                        // image; with one remaining, die 0 shows the doubleDiceFaces image and die
                        // 1 the used one.
                        if (remainingMoves.size() >= i * 2 + 2)
                            faces[i].setImageResource(diceFaces[currentDice[i] - 1]);
                        else
                            faces[i].setImageResource(doubleDiceFaces[currentDice[i] - 1]);
                    }
                    else
                    {
                        faces[i].setImageResource(usedDiceFaces[currentDice[i] - 1]);

                    }
                }
            }
        }
        else
        {
            for (ImageView face : faces)
                face.setImageDrawable(null);
        }
    }

    /**
     * All three sets are indexed by die value minus one, so values must be 1 to 6.
     */
    private static final int[] diceFaces = {
            R.drawable.dice1,
            R.drawable.dice2,
            R.drawable.dice3,
            R.drawable.dice4,
            R.drawable.dice5,
            R.drawable.dice6,
    };

    private static final int[] doubleDiceFaces = {
            R.drawable.dice7,
            R.drawable.dice8,
            R.drawable.dice9,
            R.drawable.dice10,
            R.drawable.dice11,
            R.drawable.dice12,
    };


    private static final int[] usedDiceFaces = {
            R.drawable.dice13,
            R.drawable.dice14,
            R.drawable.dice15,
            R.drawable.dice16,
            R.drawable.dice17,
            R.drawable.dice18,
    };

    private void initViews()
    {
        setOrientation(HORIZONTAL);
        // Exactly two faces, each as tall as the view, with width following the image through
        // adjustViewBounds.
        faces = new ImageView[2];
        for (int i = 0; i < 2; i++)
        {
            faces[i] = new ImageView(getContext());
            faces[i].setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            faces[i].setAdjustViewBounds(true);
            addView(faces[i]);
        }
    }
}
