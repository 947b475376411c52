/*
 * Holds per-player state: an id fixed at construction, plus points and the done and skipped flags,
 * which callers set and read; nothing here changes them by itself.
 */
package games.subra.client.android;

public class Player
{
    protected int points;
    protected boolean done, skipped;
    protected int id;

    public Player(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public int getPoints()
    {
        return points;
    }

    public void setPoints(int points)
    {
        this.points = points;
    }

    public boolean isDone()
    {
        return done;
    }

    public void setDone(boolean done)
    {
        this.done = done;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    public void setSkipped(boolean skipped)
    {
        this.skipped = skipped;
    }
}
