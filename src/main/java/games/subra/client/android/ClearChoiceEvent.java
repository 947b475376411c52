/*
 * Empty event that EventingChoiceBuilder posts when setDoubled is called with false.
 */
package games.subra.client.android;

public class ClearChoiceEvent {
}
