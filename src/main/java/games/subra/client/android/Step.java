/*
 * A typed change to a state that can be serialized per recipient and then applied to a state.
 */
package games.subra.client.android;

public interface Step<State extends Snapshot> extends Typed
{
    public void read(Reader in);

    public void write(Writer out, int playerId, State view);

    public void apply(State target);
}
