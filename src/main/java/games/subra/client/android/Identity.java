/*
 * Models a room's client-side state: counts copied from server data, room variables in a
 * concurrent map keyed by name, and joined users in a copy-on-write list. Lists handed out are
 * fresh copies, so callers can iterate them while users join or leave. Players and spectators are
 * told apart by each Channel's player id in this room. Several getters return the raw counters
 * from setCounts under differing names.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A room as the client knows it: id, name, group, counts, room variables, and its users while
 * joined. new Identity(0, "") stands for "no room".
 */
public class Identity implements Member {
    private int id;
    private String name;
    private String tag;
    private int userCount;
    private int spectatorCount;
    private int maxUsers;
    private int maxSpectators;
    private boolean joined;
    private boolean hidden;
    private boolean locked;
    private boolean muted;
    private boolean active;
    private boolean dirty;
    private int status;
    private int type;
    private int priority;
    private int level;
    /**
     * Stored by setRoom, which only assigns it and never throws, although it declares
     * SfsErrorException.
     */
    private Room manager;
    /**
     * ConcurrentHashMap rejects null values, so addProperty removes a variable instead of storing
     * a null.
     */
    private final Map<String, FlaggedVariable> properties = new ConcurrentHashMap<String, FlaggedVariable>();
    /**
     * Copy-on-write lets the loops in the channel getters run without locking while channels are
     * added or removed. Each change copies the whole array.
     */
    private final List<Channel> users = new CopyOnWriteArrayList<Channel>();
    private final List<Member> parents = new CopyOnWriteArrayList<Member>();

    public Identity(int id, String name) {
        this(id, name, "default");
    }

    public Identity(int id, String name, String tag) {
        this.id = id;
        this.name = name;
        this.tag = tag;
    }

    /** Sets the counts the server reports: players, spectators and their maximums. */
    public void setCounts(int users, int spectators, int maxUsers, int maxSpectators) {
        this.userCount = users;
        this.spectatorCount = spectators;
        this.maxUsers = maxUsers;
        this.maxSpectators = maxSpectators;
    }

    @Override
    public void setRoom(Room room) throws SfsErrorException {
        manager = room;
    }

    @Override
    public Room getRoom() {
        return manager;
    }

    @Override
    public List<FlaggedVariable> getProperties() {
        // Returns a snapshot, so adding to or removing from it leaves the room's variables
        // unchanged.
        return new ArrayList<FlaggedVariable>(properties.values());
    }

    @Override
    public boolean hasChannel(Channel user) {
        return users.contains(user);
    }

    /**
     * A user counts as a player when its player id in this room is positive; 0 or a negative id
     * puts it among the spectators in getInactiveChannels, so the two lists split the users
     * without overlap.
     */
    @Override
    public List<Channel> getActiveChannels() {
        List<Channel> players = new ArrayList<Channel>();
        for (Channel user : users)
            if (user.getPlayerId(this) > 0)
                players.add(user);
        return players;
    }

    @Override
    public List<Channel> getInactiveChannels() {
        List<Channel> spectators = new ArrayList<Channel>();
        for (Channel user : users)
            if (user.getPlayerId(this) <= 0)
                spectators.add(user);
        return spectators;
    }

    @Override
    public List<Channel> getChannels() {
        return new ArrayList<Channel>(users);
    }

    /**
     * Linear search by exact, case-sensitive name that returns the first match, or null when none
     * matches.
     */
    @Override
    public Channel getChannel(String name) {
        for (Channel user : users)
            if (user.getName().equals(name))
                return user;
        return null;
    }

    @Override
    public Channel getChannelAt(int index) {
        // No bounds check here, so an index outside 0..size-1 throws IndexOutOfBoundsException.
        return users.get(index);
    }

    @Override
    public void addChannel(Channel channel) {
        // Skips duplicates by equals, so adding the same channel twice leaves a single entry.
        if (!users.contains(channel))
            users.add(channel);
    }

    @Override
    public void removeChannel(Channel channel) {
        // Removes the first equal entry; a channel that is not present is ignored.
        users.remove(channel);
    }

    @Override
    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    @Override
    public FlaggedVariable getProperty(String name) {
        return properties.get(name);
    }

    /** A variable with a null value removes the variable. */
    @Override
    public void addProperty(FlaggedVariable property) {
        // Otherwise stores the variable under its name, replacing any earlier variable of the same
        // name.
        if (property.getValue() == null)
            properties.remove(property.getName());
        else
            properties.put(property.getName(), property);
    }

    @Override
    public void addProperties(List<? extends FlaggedVariable> list) {
        for (FlaggedVariable property : list)
            addProperty(property);
    }

    /**
     * Wraps each entry in a new FlaggedVariableImpl whose flags are false and passes it through
     * addProperty. Null values therefore delete, and a replaced variable loses its read-only and
     * secret flags. Keys become text through toString.
     */
    @Override
    public void setProperties(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet())
            addProperty(new FlaggedVariableImpl(entry.getKey().toString(), entry.getValue()));
    }

    @Override
    public Map<?, ?> getPropertyMap() {
        // Builds a new name-to-value map on every call, so later changes to the room do not reach
        // a map already returned.
        Map<String, Object> map = new ConcurrentHashMap<String, Object>();
        for (FlaggedVariable property : properties.values())
            map.put(property.getName(), property.getValue());
        return map;
    }

    /**
     * getSize, getCount, getWeight and getOrder return, in that order, the maximum players, the
     * current players, the current spectators and the maximum spectators from setCounts. getRank
     * also returns the current players.
     */
    @Override
    public int getSize() {
        return maxUsers;
    }

    @Override
    public int getCount() {
        return userCount;
    }

    @Override
    public int getWeight() {
        return spectatorCount;
    }

    @Override
    public int getRank() {
        return userCount;
    }

    @Override
    public int getOrder() {
        return maxSpectators;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isOnline() {
        // Reports whether this client has joined the room, as set by setJoined.
        return joined;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Marks the room as joined by me (true) or left (false). */
    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The inverse of the active flag, which starts false, so a new room counts as away until
     * setActive(true).
     */
    @Override
    public boolean isAway() {
        return !active;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public void addMember(Member parent) {
        // Appends without a duplicate check, unlike addChannel, so the same parent can be listed
        // twice.
        parents.add(parent);
    }

    /**
     * Full when the player count reaches the maximum. A maximum of 0 or less is never busy: 4 of 4
     * is busy, 3 of 4 is not, and 5 of 0 is not.
     */
    @Override
    public boolean isBusy() {
        return userCount >= maxUsers && maxUsers > 0;
    }

    @Override
    public boolean isAdmin() {
        // Reads the flag that setLocked sets; no separate admin state is kept.
        return locked;
    }

    @Override
    public String toString() {
        return "[Room: " + name + ", id: " + id + ", group: " + tag + "]";
    }
}
