/*
 * Lists the ways a game can end, each with a numeric code used when the result is encoded or
 * decoded.
 */
package games.subra.client.android;

public enum Outcome
{
    Complete(0),
    AbortByPlayers(1),
    AbortByServer(2),
    Incomplete(3);

    private int code;

    Outcome(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }

    /**
     * Code 2, and any code not listed, maps to AbortByServer.
     */
    public static Outcome fromCode(int code)
    {
        switch (code)
        {
            case 0: return Complete;
            case 1: return AbortByPlayers;
            case 3: return Incomplete;
            default: return AbortByServer;
        }
    }
}
