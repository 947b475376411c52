/*
 * Thrown by NameValidator.normalizeName when ProfanityFilter finds a match in the name.
 */
package games.subra.client.android;

public class InvalidNameException extends Exception {
}
