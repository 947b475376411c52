package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for move legality, card combinations and move search.
 */
public class BoardLogic
{
    /**
     * Indexed by player number: player 0 walks the forward track, player 1 the reverse track.
     */
    private static final Track[] TRACKS = { new ForwardTrack(), new ReverseTrack() };

    /**
     * True if the current player may move own peg on square from to square to with the cards left;
     * the last check requires the target to be own, empty or holding a single peg.
     */
    public static boolean canMove(Board b, byte from, byte to)
    {
        if(b.getCell(from).isEmpty()) return false; // no peg at source

        int player = b.getTurn();
        if(b.getCell(from).getOwner() != player) return false; // not the current player's peg
        Track track = TRACKS[player];
        if(!isValidSlide(b, track, from, to)) return false;
        // While the start square holds a peg, entering the board is the only move allowed.
        if(!b.getCell(track.startSquare()).isEmpty() && from != track.startSquare()) return false; // must move from start if start has a peg

        CellData source = b.getCell(from);
        CellData target = b.getCell(to);
        // a marked single peg may not join own pegs, except in the goal
        if(source.isMarked() && source.isSingle())
        {
            if(!target.isEmpty() && target.getOwner() == b.getTurn()
                    && to != track.endSquare()) // safe to stop on goal
            {
                return false;
            }
        }

        // peg can only bear off when all other pieces are in the goal part (positions 19-25)
        if(to == track.endSquare())
        {
            int nearestPeg = findFirstOwnPeg(b, track);
            // A result of 18 or lower, the start square included, means a peg is still outside
            // positions 19..24, so bearing off is refused.
            if(nearestPeg <= 18) return false;
        }

        return canEnterSquare(b, to);
    }

    /**
     * Returns true if there's at least one legal move available.
     */
    public static boolean hasLegalMove(Board b)
    {
        return findMove(b) != null;
    }

    /**
     * Returns true if the player still has pegs on the start square and none
     * of the first six squares of the track can be entered.
     */
    public static boolean canPass(Board b)
    {
        int player = b.getTurn();
        Track track = TRACKS[player];

        if(b.getCell(track.startSquare()).isEmpty()) return false; // no pegs left at start

        // Positions 1..6 are the entry squares; one enterable square is enough to forbid passing.
        for(int i = 1; i <= 6; i ++)
        {
            if(canEnterSquare(b, track.squareAt(i))) return false;
        }
        return true;
    }

    /**
     * Finds the first legal move available, null if none
     * @return Move, length 2 array, with 0:source square and 1:destination square.
     */
    public static byte[] findMove(Board b)
    {
        // No cards left means the moves of this turn are used up.
        if(b.getDiscards().size() == 0) // Finished
            return null;

        // Doubles leave four equal cards; trying each value once avoids repeated checks.
        List<Byte> distinct = distinctCards(b);

        Track track = TRACKS[b.getTurn()];

        // begin by moving from start position
        if(!b.getCell(track.startSquare()).isEmpty())
        {
            // Pegs waiting at start must enter first, so no other peg is tried; null here means
            // nothing can enter.
            for(byte d : distinct)
            {
                if(canEnterSquare(b, track.squareAt(d)))
                    return new byte[] { (byte) track.startSquare(), (byte)track.squareAt(d) };
            }
            return null;
        }

        // Lowest own position; 25 when every peg is in the goal.
        int farthestByPos = findFirstOwnPeg(b, track);

        // Only single-card moves are tried.
        for(int i = 1; i <= 24; i ++)
        {
            int sq = track.squareAt(i);

            CellData cd = b.getCell(sq);
            if(cd.isEmpty() || cd.getOwner() != b.getTurn()) continue;

            for(byte s : distinct)
            {
                int pos = i + s;
                // Bearing off: an exact throw qualifies once every peg is at 19 or beyond, an
                // overshooting throw only for the farthest peg. Example: pegs at 22 and 23 with a
                // 5: 22+5=27 bears off, 23+5=28 is refused.
                if(pos >= 25)
                {
                    if(farthestByPos <= 18) continue;
                    if(pos == 25 || i == farthestByPos)
                        return new byte[] { (byte) track.squareAt(i), (byte) track.endSquare() };
                    continue;
                }
                if(canEnterSquare(b, track.squareAt(pos)))
                    return new byte[] { (byte) track.squareAt(i), (byte) track.squareAt(pos) };
            }
        }
        return null;
    }

    /**
     * Lists every square the peg on start can reach this turn, along its owner's track.
     */
    public static List<Integer> findTargets(Board b, int start)
    {
        return new TargetFinder(b, start).find();
    }

    public static Track getTrack(int player)
    {
        return TRACKS[player];
    }

    public static boolean anyPlayerAtLeast(Board b, int target)
    {
        return b.getScore(0) >= target || b.getScore(1) >= target;
    }

    /**
     * A player with all 15 pegs in the goal ends the game; player 0 is checked first.
     */
    public static boolean isFinished(Board b)
    {
        for(int i = 0; i < 2; i ++)
            if(b.getCell(TRACKS[i].endSquare()).getCount() == 15)
                return true;
        return false;
    }
    // Helpers

    private static List<Byte> distinctCards(Board b)
    {
        List<Byte> distinct = new ArrayList<Byte>();
        for(byte c : b.getDiscards())
            if(!distinct.contains(c)) distinct.add(c);
        return distinct;
    }

    /**
     * @return Position from end start (0..25, 0 = start sq, 25 = end sq)
     */
    private static int findFirstOwnPeg(Board b, Track t)
    {
        // The lowest position is the peg farthest from the goal; pegs waiting at start give 0.
        for(int pos = 0; pos < 25; pos++)
        {
            CellData cd = b.getCell(t.squareAt(pos));
            if(!cd.isEmpty() && cd.getOwner() == b.getTurn())
                return pos;
        }
        // no own peg left before the goal
        return 25;
    }

    /**
     * True if the distance matches one card, a run of equal cards, two different cards, or an
     * overshooting bear-off.
     */
    private static boolean isValidSlide(Board b, Track t, int start, int target)
    {
        int startPos = t.positionOf(start);
        int targetPos = t.positionOf(target);
        // Moves never go backwards along the track.
        if(targetPos < startPos) return false;

        int dist = targetPos - startPos;

        List<Byte> cards = b.getDiscards();
        if(cards.contains((byte) dist))
            return true;

        if(cards.size() > 1)
        {
            if(cards.get(0).equals(cards.get(1)))
            {
                byte div = cards.get(0);
                // Each step uses one equal card, so steps may not exceed cards left. Example:
                // three 4s left, dist 12 is 3 steps and allowed; dist 16 is refused.
                if(dist % div == 0 && dist / div <= cards.size())
                {
                    // Every intermediate landing must be free of opponent pegs, even a single one;
                    // only the final target may hit.
                    for(int n = 1; n < dist / div; n++)
                    {
                        CellData next = b.getCell(t.squareAt(startPos + n * div));
                        if(!next.isEmpty() && next.getOwner() != b.getTurn()) return false;
                    }
                    return true;
                }
            }
            else
            {
                byte c1 = cards.get(0);
                // Either card may go first if its intermediate square is empty or own. Example:
                // cards 2 and 5 from position 3 need position 5 or 8 open to reach 10.
                if(dist == c1 + cards.get(1))
                {
                    for (int i = 0; i < 2; i++)
                    {
                        CellData next = b.getCell(t.squareAt(cards.get(i) + startPos));
                        if (next.isEmpty() || next.getOwner() == b.getTurn()) return true;
                    }
                    return false; // both intermediate squares are held by the opponent
                }
            }
        }

        // check if goal
        if(targetPos == 25
           && findFirstOwnPeg(b, t) == startPos
           && (cards.get(0) > dist || (cards.size() > 1 && cards.get(1) > dist)))
        {
            return true; // a higher throw may bear off the farthest peg
        }

        return false;
    }

    private static boolean canEnterSquare(Board b, int sq)
    {
        CellData cd = b.getCell(sq);
        return cd.getOwner() == b.getTurn() ||  cd.isEmpty() || cd.isSingle(); // own, empty or single-peg squares can be entered
    }


    /**
     * Collects landing squares for one peg: the dealt pair gives the step sizes, canMove filters
     * them.
     */
    private static class TargetFinder
    {
        private Board b;
        private int start;
        private Track track;
        private List<Integer> targets;

        TargetFinder(Board b, int start)
        {
            this.b = b;
            this.start = start;
            track = BoardLogic.getTrack(b.getCell(start).getOwner());
            targets = new ArrayList<Integer>();
        }

        List<Integer> find()
        {
            byte[] cards = b.getTable();
            int startPos = track.positionOf(start);

            // The dealt pair still shows doubles after some of the four copies are used.
            if(cards[0] == cards[1])
            {
                // doubles: step forward while each landing is allowed
                byte cardTarget = cards[0];
                // One step per remaining card; stops at the first refused landing, since later
                // steps pass through it.
                for (int n = 0; n < b.getDiscards().size(); n++)
                {
                    if (!tryTarget(startPos + (1 + n) * cardTarget))
                        break;
                }
            }
            else
            {
                // Each card alone, then both; the goal can be added more than once when several
                // throws overshoot it.
                for(int i = 0; i < 2; i ++)
                    tryTarget(startPos + cards[i]);
                tryTarget(startPos + cards[0] + cards[1]);
            }

            return targets;
        }

        private boolean tryTarget(int target)
        {
            int tsq = track.squareAt(target);
            // squareAt has no meaning past 25, so any overshoot maps to the goal.
            if(target > 25) tsq = track.endSquare();
            if(BoardLogic.canMove(b, (byte)start, (byte)tsq))
            {
                targets.add(tsq);
                return true;
            }
            else
                return false;
        }
    }
}
