/*
 * Static null-or-empty string check; the private constructor prevents instances.
 */
package games.subra.client.android;

public final class StringValidator {
    private StringValidator() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
