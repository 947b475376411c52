/*
 * Thrown by NameValidator.normalizeName when the cleaned name is under 4 or over 16 characters.
 */
package games.subra.client.android;

public class NameLengthException extends Exception {
}
