/*
 * Serializable summary of a chat thread: id, title, last-message preview, unread count, pinned and
 * muted flags and a list position. Identity is the id alone, so equals, hashCode and toString all
 * use it and ignore every other field. A negative position means the thread has none, which
 * hasPosition reports.
 */
package games.subra.client.android;

import java.io.Serializable;

public class ThreadInfo implements Serializable {

    /**
     * Placeholder with an empty id and position -1. Any ThreadInfo with an empty id equals it.
     */
    public static final ThreadInfo EMPTY = new ThreadInfo(-1);

    private String id;
    private String title;
    private String preview;
    private int unread;
    private boolean pinned;
    private boolean muted;
    private int position;

    public ThreadInfo(String id, String title, String preview, int unread, boolean pinned, boolean muted, int position) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.unread = unread;
        this.pinned = pinned;
        this.muted = muted;
        this.position = position;
    }

    public ThreadInfo(String id, String title) {
        this.id = id;
        this.title = title;
        this.preview = "";
        this.unread = 0;
        this.pinned = false;
        this.muted = false;
        // Threads made from an id and title start without a position, so hasPosition returns
        // false.
        this.position = -1;
    }

    public ThreadInfo(int position) {
        // Every thread built from only a position has the same empty id, so all of them are equal
        // to each other and to EMPTY, whatever their positions.
        this.id = "";
        this.title = "";
        this.preview = "";
        this.unread = 0;
        this.pinned = false;
        this.muted = false;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Zero counts as a position; only negative values mean there is none.
     */
    public boolean hasPosition() {
        return position >= 0;
    }

    @Override
    public boolean equals(Object thread) {
        // Compares only ids; a null id in the other thread throws NullPointerException.
        return thread instanceof ThreadInfo && ((ThreadInfo) thread).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
