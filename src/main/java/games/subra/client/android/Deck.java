/*
 * Fills itself with n copies of the 52 cards of suits 0..3 and ranks 0..12, replacing any earlier
 * contents; standardDeck uses one copy.
 */
package games.subra.client.android;

import java.util.ArrayList;

public class Deck extends ArrayList<Card>
{
    public Deck standardDeck()
    {
        return fillDecks(1);
    }

    public Deck fillDecks(int n)
    {
        clear();
        for(int bi = 0; bi < n; bi ++)
            for (int s = 0; s <= 3; s++)
                for (int r = 0; r < 13; r++)
                    add(new Card(s, r));
        return this;
    }
}
