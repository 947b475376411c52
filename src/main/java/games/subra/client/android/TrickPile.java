/*
 * Holds up to four cards in a four-slot ring, where head is the slot of the first card and count
 * is how many are in. push fills slot (head + count) % 4, and write and read move the four codes,
 * head and count as six bytes.
 */
package games.subra.client.android;

public class TrickPile
{
    private Card[] cards;
    private int head, count;

    public TrickPile(Card[] cards, int head, int count)
    {
        this.cards = cards;
        this.head = head;
        this.count = count;
    }

    public TrickPile()
    {
        this.cards = new Card[4];
        reset();
    }

    public void reset()
    {
        for(int i = 0; i < cards.length; i ++)
            cards[i] = new Card(5, 0);
        count = 0;
    }

    public boolean isFull()
    {
        return count == 4;
    }

    public void setHead(int head)
    {
        this.head = head;
    }

    public int getHead()
    {
        return head;
    }

    public void push(Card card)
    {
        cards[nextSlot()] = card;
        count ++;
    }

    public Card peekHead()
    {
        return cards[head];
    }

    public Card cardAt(int slot)
    {
        return cards[slot];
    }

    public Card[] getCards()
    {
        return cards;
    }

    public int nextSlot()
    {
        // For example, head 2 with 3 cards gives slot (2 + 3) % 4 = 1.
        return (head + count) % 4;
    }

    public int size()
    {
        return count;
    }

    public void write(Writer out)
    {
        for(int i = 0; i < 4; i ++)
            out.writeByte(cardAt(i).getCode());
        out.writeByte((byte)getHead());
        out.writeByte((byte)size());
    }

    public void read(Reader in)
    {
        for(int i = 0; i < 4; i ++)
            cards[i] = new Card(in.readByte());
        head = in.readByte();
        count = in.readByte();
    }
}
