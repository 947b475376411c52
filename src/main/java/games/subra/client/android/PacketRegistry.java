package games.subra.client.android;

import java.util.HashMap;

public abstract class PacketRegistry<State extends Snapshot> extends
        HashMap<Integer, Class<? extends Step<State>>> implements PacketFactory<State> {

    /**
     * Each registered class needs an accessible no-argument constructor, since instances come from
     * newInstance.
     */
    @Override
    public Step<State> createPacket(int id, byte[] data) {
        Step<State> result = null;

        try {
            // An unregistered id makes get return null, so the call throws and null is returned.
            result = get(id).newInstance();
            result.read(new ByteReader(data));
        } catch(final Exception cause) {
            // unknown id or unreadable data: no step, so a partly read one is never applied
            result = null;
        }

        return result;
    }
}
