/*
 * Holds a list of distinct cards plus a separate counter that is set and incremented by callers
 * and never derived from the list.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class CardPile {
    private List<Card> cards;
    private int count;

    public CardPile() {
        cards = new ArrayList<>();
    }

    public List<Card> getCards() {
        return cards;
    }

    public void addCard(Card card) {
        // Duplicates, judged by Card equality, are dropped silently.
        if (!cards.contains(card))
            cards.add(card);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void increment() {
        count++;
    }
}
