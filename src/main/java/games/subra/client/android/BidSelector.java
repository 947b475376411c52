/*
 * Contract for a bid picker that callers show, enable or hide, and that reports the chosen byte
 * bid through its OnBidListener.
 */
package games.subra.client.android;

public interface BidSelector {
    void showBid(byte maxBid);

    void setEnabled(boolean isEnabled);

    void setBidTwoDecks(boolean value);

    void setOnBidListener(OnBidListener listener);

    void hide();

    interface OnBidListener {
        void onBid(byte bid);
    }
}
