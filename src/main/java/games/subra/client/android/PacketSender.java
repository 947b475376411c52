/*
 * Outgoing channel the controllers use to send serialized actions and slot flag changes for a
 * seat.
 */
package games.subra.client.android;

public interface PacketSender {
	void sendPacket(int slot, int id, byte[] data);

	void sendSlotEnabled(int slot, boolean done);

	void send(Object eventObject);

	void sendSlotSelected(int slot, boolean skipped);
}
