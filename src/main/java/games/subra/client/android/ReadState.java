package games.subra.client.android;

/**
 * Reading state of the Client.
 */
public enum ReadState {

    /**
     * Reordering these constants changes every ordinal() value.
     */
    WAIT_NEW_PACKET,
    WAIT_DATA_SIZE,
    WAIT_DATA_SIZE_FRAGMENT,
    WAIT_DATA

}
