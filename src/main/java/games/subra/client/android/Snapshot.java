/*
 * Game state that reads itself back and writes itself for a given player id.
 */
package games.subra.client.android;

public interface Snapshot
{
    public void read(Reader in);

    public void write(Writer out, int playerId);
}
