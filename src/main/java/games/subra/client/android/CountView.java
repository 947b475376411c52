package games.subra.client.android;

/**
 * Count view
 */
public interface CountView {
    /**
     * Set count number.
     *
     * @param value count value
     */
    void setCount(int value);
}
