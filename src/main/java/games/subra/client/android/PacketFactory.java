package games.subra.client.android;

/**
 * Maps an incoming packet id and its data to a step on the state.
 */
public interface PacketFactory
		<State extends Snapshot> {

	/**
	 * Creates the step for a received packet.
	 *
	 * @param id the packet id registered with the factory
	 * @param data the data of the packet
	 */
	Step<State> createPacket(int id, byte[] data);
}
