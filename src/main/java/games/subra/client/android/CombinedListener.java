/*
 * Joins CredentialStore and BuddyHistoryStore into one type, adding no methods.
 */
package games.subra.client.android;

public interface CombinedListener extends CredentialStore, BuddyHistoryStore {}
