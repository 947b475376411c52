/*
 * Runs the backgammon table screen: it binds 28 cell views, two score displays, two name labels,
 * the dice and a pass button, and turns cell clicks into moves through PlayerInput. Clicking an
 * owned non-empty cell selects it and highlights the cells from getOptions; clicking a highlighted
 * cell while another is selected sends choose(from, to). Game events arrive in the
 * @EventSubscriber methods, which redraw the touched cells, refresh the dice and pass button, mark
 * the last move and play a sound. onCreateGameView must run before any event, since every handler
 * uses the views it assigns.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BackgammonFragment extends BaseGameFragment {
    private PlayerInput game;
    private BackgammonCell[] cells;
    private ScoreDisplay[] points;
    private TextView[] names;
    private View rollView;
    private DiceDisplay dice;
    private SoundEffects sounds;

    @Override
    protected View onCreateGameView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The conversation's controller must be a PlayerInput, or this cast throws.
        game = (PlayerInput) component.getConversation().getController();
        sounds = new BackgammonSounds(getContext());

        // playerOffset 0 uses fragment_bg and any other value uses fragment_bg_reverse.
        View view = inflater.inflate(playerOffset == 0 ?  R.layout.fragment_bg : R.layout.fragment_bg_reverse, container, false);

        cells = new BackgammonCell[28];
        for (int i = 0; i < 28; i++)
        {
            // Views are found by the resource names cell1 to cell28, so array index i is view
            // cell(i+1), and the same index is used for game state cells and move events.
            int id = getResources().getIdentifier("cell" + (i + 1), "id", getContext().getPackageName());
            cells[i] = (BackgammonCell) view.findViewById(id);

            // Copied into a final local so each listener reports its own index.
            final int index = i;
            ((View)cells[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackgammonFragment.this.onCellClicked(index);
                }
            });
        }

        points = new ScoreDisplay[2];
        // Slot playerOffset gets point0 and name0, the other slot gets point1 and name1; e.g. with
        // playerOffset 1, points[1] is point0 and points[0] is point1, so both arrays are indexed
        // by player.
        points[playerOffset] = (ScoreDisplay) view.findViewById(R.id.point0);
        points[(playerOffset + 1) % 2] = (ScoreDisplay) view.findViewById(R.id.point1);

        names = new TextView[2];
        names[playerOffset] = view.findViewById(R.id.name0);
        names[(playerOffset + 1) % 2] = view.findViewById(R.id.name1);

        dice = (DiceDisplay) view.findViewById(R.id.dices);

        // Clicking this view ends the turn; updateRollView shows it only while canPass is true.
        rollView = view.findViewById(R.id.roll);
        rollView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onSwapClick();
            }
        });

        return view;    }

    private void onCellClicked(int index)
    {
        // Clicks are ignored whenever canMove returns false.
        if (!game.canMove())
            return;

        BackgammonCell clicked = cells[index];
        int selected = -1;
        // Index of the first selected cell, or -1 when none is selected.
        for (int i = 0; i < cells.length; i++)
            if (cells[i].isSelected())
            {
                selected = i;
                break;
            }

        // Clicking the selected cell again cancels the selection and its target highlights.
        if (clicked.isSelected())
        {
            clicked.setSelected(false);
            clearHighlights();
        }
        else
        {
            // A move is sent only when another cell is selected and this one carries a highlight;
            // the board is redrawn later by the move events, not here.
            if (selected >= 0 && selected != index && clicked.isHighlighted())
            {
                game.choose(selected, index);
            }
            else
            {
                // Otherwise the click picks a new source, accepted only for a non-empty cell owned
                // by the player to move; any other click does nothing.
                if (clicked.getColor() == game.getState().getTurn() && clicked.getCount() > 0)
                {
                    clearHighlights();
                    clearSelection();
                    clicked.setSelected(true);

                    // Each index from getOptions gets the green highlight, which later makes it a
                    // valid click target.
                    for (int i : game.getOptions(index))
                        cells[i].setHighlight(BackgammonColors.validHighlight);
                }
            }
        }

    }

    @Override
    public Orientation getOrientation()
    {
        return Orientation.Landscape;
    }

    @Override
    public DrawerPosition getDrawerPosition()
    {
        return DrawerPosition.Middle;
    }

    @Override
    protected void onOffline()
    {
        // Redraws everything from the current state after going offline.
        super.onOffline();
        refreshAll();
    }

    @EventSubscriber
    public void onPlayerChanged(SlotEvent event)
    {
        // The slot position indexes names the same way onCreateGameView set it up.
        names[event.getSlot().getSlotData().getPosition()].setText(event.getSlot().getSlotData().getTitle());
    }

    @EventSubscriber
    public void onStateChanged(StateRestoredEvent event)
    {
        refreshAll();
    }

    @EventSubscriber
    public void onScoreChanged(ScoreChangedEvent event)
    {
        // event.getPlayer() indexes points by player, matching the playerOffset mapping made at
        // creation.
        points[event.getPlayer()].setPoint(event.getScore());
    }

    @EventSubscriber
    public void onBoardReset(ResetEvent event) {
        refreshCells();
    }

    @EventSubscriber
    public void onRollStarted(BytesChangedEvent event)
    {
        // A roll changes both the dice faces and whether passing is allowed.
        updateDice();
        updateRollView();
        sounds.playRoll();
    }

    @EventSubscriber
    public void onMoveMade(CardPlayedEvent event)
    {
        // Only the two touched cells are redrawn before highlightMove marks the source yellow and
        // the destination green.
        refreshCell(event.getFrom());
        refreshCell(event.getTo());

        updateDice();

        highlightMove(event.getFrom(), event.getTo());

        // The destination is read after the move, and the sound depends on the event's special
        // flag and on whether this cell now reports isSingle.
        CellData cell = game.getState().getCell(event.getTo());
        if (event.isSpecial())
        {
            if (cell.isSingle())
                sounds.playBearOffFirst();
            else
                sounds.playBearOff();
        }
        else
        {
            if (cell.isSingle())
                sounds.playMoveEmpty();
            else
                sounds.playMove();
        }
    }


    @EventSubscriber
    public void onMultiMove(MultiMoveEvent event)
    {
        // Three cells change here: source, destination and the hit cell; the hit sound replaces
        // the move sound.
        refreshCell(event.getFrom());
        refreshCell(event.getTo());
        refreshCell(event.getHitCell());

        highlightMove(event.getFrom(), event.getTo());

        updateDice();

        sounds.playHit();
    }
    @EventSubscriber
    public void onTurnReset(UndoEvent event) {
        // Undo resets dice, pass button, highlights, selection and every lock marker, but redraws
        // no cell contents.
        updateDice();
        updateRollView();
        clearHighlights();
        clearSelection();
        unlockCells();
    }

    private void onSwapClick()
    {
        // Ending the turn is left to the controller; later events redraw the screen.
        game.endTurn();
    }

    private void refreshAll()
    {
        // Full redraw: cells, dice, pass button, both scores and both player names from the game
        // slots.
        refreshCells();
        updateDice();
        updateRollView();

        for (int i = 0; i < points.length; i++)
            points[i].setPoint(game.getState().getScore(i));

        for (int i = 0; i < names.length; i++)
            names[i].setText(game.getSlot(i).getSlotData().getTitle());
    }

    private void updateRollView()
    {
        // GONE rather than INVISIBLE, so the button takes no room while passing is not allowed.
        rollView.setVisibility(game.canPass() ? View.VISIBLE : View.GONE);
    }

    private void updateDice()
    {
        // The state must be a Board; its getDiscards list is what DiceView reads as the remaining
        // moves.
        dice.showDice(game.getState().getTable(), ((Board)game.getState()).getDiscards());

    }

    private void refreshCells()
    {
        // Every cell gets fresh data, then highlights and selection are cleared so no stale mark
        // survives a reset.
        for (int i = 0; i < cells.length; i++)
            cells[i].setData(game.getState().getCell(i));

        updateDice();
        updateRollView();
        clearHighlights();
        clearSelection();
    }

    private void refreshCell(int index)
    {
        cells[index].setData(game.getState().getCell(index));
    }

    private void clearHighlights()
    {
        for (BackgammonCell cell : cells)
            cell.clearHighlight();
    }

    private void clearSelection()
    {
        for (BackgammonCell cell : cells)
            cell.setSelected(false);
    }

    private void unlockCells()
    {
        for (BackgammonCell cell : cells)
            cell.setLocked(false);
    }

    private void highlightMove(int from, int to)
    {
        // Clearing first leaves only from and to highlighted, and with no selection left, a click
        // on them cannot send a move.
        clearSelection();
        clearHighlights();

        cells[from].setHighlight(BackgammonColors.sourceHighlight);
        cells[to].setHighlight(BackgammonColors.validHighlight);
    }
}
