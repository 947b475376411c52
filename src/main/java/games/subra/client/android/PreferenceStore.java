/*
 * Interface for putting and removing keyed values; hasValue takes no key.
 */
package games.subra.client.android;

public interface PreferenceStore {

    void putValue(String key);

    boolean hasValue();

    void removeValue(String key);
}
