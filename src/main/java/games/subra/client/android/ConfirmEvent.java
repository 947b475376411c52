/*
 * Empty event that EventingChoiceBuilder posts when setDoubled is called with true.
 */
package games.subra.client.android;

public class ConfirmEvent {
}
