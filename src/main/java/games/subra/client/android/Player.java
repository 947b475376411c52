package games.subra.client.android;

/**
 * Per-player record; id is fixed at construction, points start at 0 and flags at false.
 */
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

    public void setPoints(int pt)
    {
        points = pt;
    }

    public boolean isDone()
    {
        return done;
    }

    public void setDone(boolean d)
    {
        done = d;
    }

    public boolean isSkipped()
    {
        return skipped;
    }

    public void setSkipped(boolean s)
    {
        skipped = s;
    }
}
