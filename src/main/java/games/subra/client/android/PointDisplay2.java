package games.subra.client.android;

/**
 * Shows a point total. PointTextView3 shows it multiplied by five.
 */
public interface PointDisplay2 {
    void setPoint(int point);
}
