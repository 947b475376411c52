/*
 * Represents a playing card as a suit and a rank packed into one byte code, with the suit in the
 * high four bits and the rank in the low four; the code alone decides equality and ordering.
 */
package games.subra.client.android;

public class Card implements Comparable
{
    /**
     * Suit 4 lies outside the printable suits 0..3, so this placeholder prints as its code, (4 <<
     * 4) = 64.
     */
    public static final Card EMPTY = new Card(4, 0);
    protected byte code;
    protected int suit, rank;

    @Override
    public int compareTo(Object that)
    {
        return compareCode((Card) that);
    }

    public Card(byte code)
    {
        this.code = code;
        this.rank = code & 0xF;
        this.suit = (code & 0xF0) >> 4;
    }

    public Card(int suit, int rank)
    {
        this.suit = suit;
        this.rank = rank;
        this.code = (byte)((this.suit << 4) | rank);
    }

    public int getSuit()
    {
        return suit;
    }

    public int getRank()
    {
        return rank;
    }

    public void setSuit(int suit)
    {
        this.suit = suit;
        // The code is rebuilt here so that equals and compareCode see the new suit.
        this.code = (byte)((this.suit << 4) | rank);
    }

    public byte getCode()
    {
        return code;
    }

    public boolean equals(Object oth)
    {
        if(!(oth instanceof Card)) return false;
        return ((Card)oth).code == code;
    }

    public int compareCode(Card c)
    {
        // Compares the byte codes, so suit outweighs rank; for example, suit 1 rank 0 (code 16)
        // sorts after suit 0 rank 12 (code 12).
        return c.code > code ? -1 : (c.code < code ? 1 : 0);
    }

    @Override
    public String toString()
    {
        // Prints suits 0..3 and ranks 0..12: rank 0 is "2", rank 8 "10", rank 9 "J"; suit 0, rank
        // 12 gives "HA". Other cards (back, none, jokers) print their code.
        if (suit > 3 || rank > 12)
            return String.valueOf(code);
        String sc = String.valueOf("HSDC".charAt(suit));
        String rkc = rank < 9 ? String.valueOf(rank + 2) : String.valueOf("JQKA".charAt(rank - 9));
        return sc + rkc;
    }
}
