/*
 * Declares three callbacks that take no arguments, so each one signals a list state only through
 * which method is called.
 */
package games.subra.client.android;

/**
 * Told by ScrollToBottomController where the chat list stands: scrolled to the top with more
 * history to load, at the bottom (the newest message is seen) or scrolled away from it.
 */
public interface ChatScrollCallback {
    void onLoadMore();

    void onScrollable();

    void onNotScrollable();
}
