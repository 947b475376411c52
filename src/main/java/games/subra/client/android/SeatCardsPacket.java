/*
 * Step that applies a card exchange between seats on a TrickState. Each listed seat's passed cards
 * are recorded and removed from its hand. When all four seats are present, each hand also receives
 * the cards from its source seat and the exchange is finished. write sends a seat's cards in
 * compact form except to that seat, to its receiver in a full exchange, or to a negative viewer.
 */
package games.subra.client.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SeatCardsPacket implements Step<TrickState> {

	public static final int PACKET_ID = 4;

	private Map<Integer, Hand> seatCards;

	public SeatCardsPacket(Map<Integer, Hand> seatCards) {
		this.seatCards = new HashMap<Integer, Hand>(seatCards);
	}

	public SeatCardsPacket(int seat, Hand hand) {
		// singletonMap cannot be modified, so read must not be called on a packet built this way.
		this.seatCards = Collections.singletonMap(seat, hand);
	}

	public SeatCardsPacket() {
		this.seatCards = new HashMap<Integer, Hand>();
	}

	public Map<Integer, Hand> getSeatCards() {
		return seatCards;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(TrickState context) {
		if (seatCards.size() == 4) {
			context.setCompleteExchange(true);
		}
		for (int seat : seatCards.keySet()) {
			context.getExchangedCards().put(seat, seatCards.get(seat));
			Hand hand = context.getHand(seat);
			// Cards leave the hand only while it still holds 13, and a hand of any other size
			// keeps all its cards.
			if (hand.size() == 13) {
				for (Card card : seatCards.get(seat)) {
					if (hand.contains(card)) {
						hand.remove(card);
					} else {
						//There must be a dealt card
						hand.remove(0);
					}
				}
			}
			if (seatCards.size() == 4) {
				// Adding 4 keeps the value non-negative before the modulo, so with offset 1, seat
				// 0 takes the cards passed by seat 3.
				int source =  (seat + 4 - context.getSwapDirection().getOffset()) % 4;
				hand.addAll(seatCards.get(source));
			}
			context.setHand(seat, hand);
		}
		if (seatCards.size() == 4) {
			context.finishExchange();
		}
	}

	@Override
	public void write(Writer writer, int viewer, TrickState context) {
		for (int seat : seatCards.keySet()) {
			writer.writeByte((byte) seat);
			// The receiver of a seat's cards is (seat + offset) % 4, the inverse of the source
			// formula in apply.
			if (viewer == seat || (seatCards.size() == 4 && viewer == (seat + context.getSwapDirection().getOffset()) % 4) || viewer < 0) {
				writer.writeBytes(seatCards.get(seat).toBytes());
			} else {
				writer.writeBytes(seatCards.get(seat).toCompactBytes());
			}
		}
	}

	@Override
	public void read(Reader reader) {
		while (reader.hasMore()) {
			seatCards.put((int) reader.readByte(), Hand.fromBytes(reader.readBytes()));
		}
	}

}
