/*
 * Action carrying a single byte value, written and read as exactly that one byte.
 */
package games.subra.client.android;

public class ValuePacket implements Action {

	public static final int PACKET_ID = 1;

	private byte value;

	/**
	 * Leaves the value at zero until read fills it.
	 */
	public ValuePacket() {
		//Do nothing on instantiation
	}

	public ValuePacket(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void write(Writer writer) {
		writer.writeByte(value);
	}

	@Override
	public void read(Reader reader) {
		value = reader.readByte();
	}

}
