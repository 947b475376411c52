/*
 * One setter for views that display a point total.
 */
package games.subra.client.android;

/**
 * Shows a point total. PointTextView3 shows it multiplied by five.
 */
public interface PointTotalDisplay {
    void setPoint(int point);
}
