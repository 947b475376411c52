/*
 * Mutable settings bean with a name, description, password, two capacity limits and a minimum
 * level. Fields start unset, with strings null and numbers zero, until a setter runs.
 */
package games.subra.client.android;

public class RoomSettings {
    private String name;
    private String description;
    private String password;
    /**
     * No setter checks its value, so negative or zero limits are stored as given.
     */
    private int maxUsers;
    private int maxSpectators;
    private int minLevel;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getMaxUsers() { return maxUsers; }
    public void setMaxUsers(int maxUsers) { this.maxUsers = maxUsers; }
    public int getMaxSpectators() { return maxSpectators; }
    public void setMaxSpectators(int maxSpectators) { this.maxSpectators = maxSpectators; }
    public int getMinLevel() { return minLevel; }
    public void setMinLevel(int minLevel) { this.minLevel = minLevel; }
}
