/*
 * Interface for an enabled state: set it, query it, or call toggle.
 */
package games.subra.client.android;

public interface Toggle {
    void setEnabled(boolean enabled);
    boolean isEnabled();
    void toggle();
}
