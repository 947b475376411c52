/*
 * Holds a list of cards and converts it to and from byte arrays, either as one code per card or in
 * a compact form of -1 and a count that stands for that many EMPTY cards.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collection;

public class Hand extends ArrayList<Card>
{
    public Hand()
    {

    }

    public Hand(Collection<? extends Card> c)
    {
        super(c);
    }

    public Hand fillWithEmpty(int n)
    {
        clear();
        for(int i = 0; i < n; i ++)
            add(Card.EMPTY);
        return this;
    }

    public boolean containsSuit(int suit)
    {
        for(Card c : this)
            if(c.suit == suit)
                return true;
        return false;
    }

    public Card findSuit(int suit)
    {
        for(Card c : this)
            if(c.suit == suit)
                return c;
        // If no card has the suit, the first card is returned, and an empty hand throws
        // IndexOutOfBoundsException.
        return get(0);
    }

    public byte[] toBytes()
    {
        byte[] out = new byte[size()];
        for(int i = 0; i < size(); i ++)
            out[i] = get(i).getCode();
        return out;
    }

    public byte[] toCompactBytes()
    {
        return new byte[]{ -1, (byte)size() };
    }

    public static Hand fromBytes(byte[] code)
    {
        Hand out = new Hand();
        // A leading -1 marks the compact form; for example, {-1, 3} gives three EMPTY cards.
        if(code.length > 0 && code[0] == -1)
        {
            out.fillWithEmpty(code[1]);
            return out;
        }
        for(byte c : code)
            out.add(new Card(c));
        return out;
    }
}
