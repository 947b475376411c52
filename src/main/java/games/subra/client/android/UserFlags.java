/*
 * Mutable set of four independent report flags for name, picture, profanity and cheating, all
 * false until set.
 */
package games.subra.client.android;

public class UserFlags {
    /**
     * Any combination is allowed, including all false; nothing here checks that at least one flag
     * is set before the flags are used.
     */
    private boolean badName;
    private boolean badPicture;
    private boolean profanity;
    private boolean cheating;

    public boolean isBadName() {
        return badName;
    }

    public void setBadName(boolean badName) {
        this.badName = badName;
    }

    public boolean isBadPicture() {
        return badPicture;
    }

    public void setBadPicture(boolean badPicture) {
        this.badPicture = badPicture;
    }

    public boolean isProfanity() {
        return profanity;
    }

    public void setProfanity(boolean profanity) {
        this.profanity = profanity;
    }

    public boolean isCheating() {
        return cheating;
    }

    public void setCheating(boolean cheating) {
        this.cheating = cheating;
    }
}
