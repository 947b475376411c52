/*
 * Contract through which the board fragment sets and reads one cell's pieces, owner color,
 * highlight, selection and lock marker.
 */
package games.subra.client.android;

public interface BackgammonCell {
    void setData(CellData data);

    void setCount(int count);

    int getCount();

    void setColor(int color);

    int getColor();

    void setHighlight(int color);

    void clearHighlight();

    boolean isHighlighted();

    void setSelected(boolean selected);

    boolean isSelected();

    void setLocked(boolean value);
}
