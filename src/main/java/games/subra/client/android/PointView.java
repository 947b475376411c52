package games.subra.client.android;

/**
 * Point view
 */
public interface PointView {
    /**
     * Set point number.
     *
     * @param value point value
     */
    void setPoint(int value);
}
