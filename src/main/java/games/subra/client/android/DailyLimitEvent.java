/*
 * An event class with no fields, so instances differ only by type.
 */
package games.subra.client.android;

public class DailyLimitEvent {
}
