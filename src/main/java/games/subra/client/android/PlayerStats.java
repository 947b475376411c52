/*
 * Immutable ranking row: user id, display name, avatar string, points and level, all fixed by the
 * constructor and read through getters.
 */
package games.subra.client.android;

/**
 * One row of a game's weekly ranking ("28").
 */
public class PlayerStats {
    private final String id;
    private final String name;
    private final String avatar;
    private final int points;
    private final int level;

    /**
     * Arguments are stored as given; nothing here checks ranges or null strings.
     */
    public PlayerStats(String id, String name, String avatar, int points, int level) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.points = points;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoints() {
        return points;
    }

    public int getLevel() {
        return level;
    }
}
