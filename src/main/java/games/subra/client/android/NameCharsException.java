/*
 * Thrown by NameValidator.normalizeName when a character falls outside the allowed pattern.
 */
package games.subra.client.android;

public class NameCharsException extends Exception {
}
