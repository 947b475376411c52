/*
 * Step that starts a new deal on the game state: it settles the previous round, clears the doubled
 * flag and, if a turn was given, moves the turn. When a hand is present it resets trump to 5 and
 * gives that hand to the seat holding the turn, emptying the other three.
 */
package games.subra.client.android;

public class DealPacket implements Step<GameState> {

	public static final int PACKET_ID = 0;

	private byte turn = -1;

	private Hand hand = null;

	public DealPacket() {
		//Do nothing on instantiation
	}

	public DealPacket(byte turn, Hand hand) {
		this.turn = turn;
		this.hand = hand;
	}

	public DealPacket(Hand hand) {
		this.hand = hand;
	}

	public Hand getHand() {
		return hand;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(GameState state) {
		// playRound runs before the turn changes, so its scoring still sees the previous turn
		// holder.
		RoundRules.playRound(state);
		state.setDoubled(false);
		if (turn != -1) {
			state.setTurn(turn);
		}
		if (hand != null) {
			state.setTrump((byte) 5);
			for (int i = 0; i < 4; i++) {
				if (i == state.getTurn()) {
					state.replaceHand(i, hand);
				} else {
					state.clearHand(i);
				}
			}
		}
	}

	@Override
	public void write(Writer writer, int viewer, GameState context) {
		// Without a hand nothing is written, and read then leaves both fields at their defaults,
		// while the turn byte follows the hand only when one was set.
		if (hand != null) {
			if (viewer < 0 || viewer == context.getTurn()) {
				writer.writeBytes(hand.toBytes());
			} else {
				writer.writeBytes(hand.toCompactBytes());
			}
			if (turn != -1) {
				writer.writeByte(turn);
			}
		}
	}

	@Override
	public void read(Reader reader) {
		if (reader.hasMore()) {
			hand = Hand.fromBytes(reader.readBytes());
			if (reader.hasMore()) {
				turn = reader.readByte();
			}
		}
	}

}
