package games.subra.client.android;

/**
 * The server told of a VIP plan purchase ("39.40").
 */
public class PlanPurchasedEvent {
}
