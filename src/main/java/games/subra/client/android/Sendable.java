/*
 * A message whose write is given the recipient's id and a state view; NONE is -1.
 */
package games.subra.client.android;

public interface Sendable<State extends Snapshot>
{
    public static final int NONE = -1;

    public void read(Reader in);

    public void write(Writer out, int playerId, State view);
}
