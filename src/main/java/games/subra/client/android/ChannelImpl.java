/*
 * Stores one user's identity, privilege level, player id per room keyed by room id, and user
 * variables keyed by name. Both maps are ConcurrentHashMaps, so they allow concurrent reads and
 * updates. The getters that take no room resolve the last joined room through the user manager's
 * context. Being joined in a room means having a player-id entry for it, and a missing entry reads
 * as player id 0.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A user as the client knows it: id, name, privilege, its player id in each joined room (0 a
 * spectator) and its user variables.
 */
public class ChannelImpl implements Channel {
    /**
     * Not final, since setId can replace it after creation.
     */
    private int id;
    private final String name;
    private final int privilege;
    private final boolean me;
    private Address address;
    private UserManager userManager;
    /**
     * Room id to player id; the presence of a key, not its value, marks the user as joined.
     */
    private final Map<Integer, Integer> playerIds = new ConcurrentHashMap<Integer, Integer>();
    /**
     * Name to variable; it never holds a null-valued variable, because addParam removes instead.
     */
    private final Map<String, UserVariable> variables = new ConcurrentHashMap<String, UserVariable>();

    /** privilege: 0 guest, 1 user, 2 moderator, 3 admin. */
    public ChannelImpl(int id, String name, int privilege, boolean me) {
        this.id = id;
        this.name = name;
        this.privilege = privilege;
        this.me = me;
    }

    @Override
    public Address getAOIEntryPoint() {
        return address;
    }

    @Override
    public void setAOIEntryPoint(Address address) {
        this.address = address;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public UserManager getUserManager() {
        return userManager;
    }

    @Override
    public boolean isModerator() {
        // Privilege is compared by level, so an admin (3) is also a moderator, while
        // isStandardUser matches only 1.
        return privilege >= 2;
    }

    @Override
    public boolean isJoinedInRoom(Member room) {
        return playerIds.containsKey(room.getId());
    }

    /** The player id in the last joined room: seat + 1, 0 when not seated. */
    @Override
    public int getPlayerId() {
        // With no user manager, context or joined room the result is 0, the same as for a
        // spectator.
        Member room = userManager != null && userManager.getContext() != null ? userManager.getContext().getLastJoinedRoom() : null;
        return room != null ? getPlayerId(room) : 0;
    }

    @Override
    public boolean isStandardUser() {
        return privilege == 1;
    }

    @Override
    public boolean isGuest() {
        return privilege == 0;
    }

    @Override
    public boolean isAdmin() {
        return privilege >= 3;
    }

    @Override
    public boolean isPlayerInRoom(Member room) {
        // A joined spectator has 0, and a user outside the room has no entry, which also reads as
        // 0, so both give false.
        return getPlayerId(room) > 0;
    }

    @Override
    public boolean isSpectatorInRoom(Member room) {
        // Unlike isPlayerInRoom, this needs an entry for the room, so a user outside the room is
        // not a spectator.
        return isJoinedInRoom(room) && getPlayerId(room) <= 0;
    }

    @Override
    public int getPlayerId(Member room) {
        Integer playerId = playerIds.get(room.getId());
        return playerId != null ? playerId : 0;
    }

    @Override
    public void setPlayerId(int playerId, Member room) {
        // Storing 0 still marks the user as joined, as a spectator; only removePlayerId takes the
        // entry away.
        playerIds.put(room.getId(), playerId);
    }

    @Override
    public void removePlayerId(Member room) {
        playerIds.remove(room.getId());
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean isItMe() {
        return me;
    }

    @Override
    public int getJoinedRoomCount() {
        // Counts every room with an entry, spectated ones included.
        return playerIds.size();
    }

    @Override
    public boolean isPlayer() {
        return getPlayerId() > 0;
    }

    @Override
    public boolean isJoinedInAnyRoom() {
        return !playerIds.isEmpty();
    }

    @Override
    public void setParams(Map<String, Object> params) {
        // Each entry goes through addParam, so a null value removes that variable instead of
        // storing it.
        for (Map.Entry<String, Object> entry : params.entrySet())
            addParam(new UserVariableImpl(entry.getKey(), entry.getValue()));
    }

    /** A variable with a null value removes the variable. */
    @Override
    public void addParam(UserVariable param) {
        // Removing a name that is absent does nothing.
        if (param.getValue() == null)
            variables.remove(param.getName());
        else
            variables.put(param.getName(), param);
    }

    @Override
    public void addParams(List<? extends UserVariable> params) {
        for (UserVariable param : params)
            addParam(param);
    }

    @Override
    public boolean hasParam(String name) {
        return variables.containsKey(name);
    }

    @Override
    public UserVariable getParam(String name) {
        return variables.get(name);
    }

    @Override
    public Map<String, Object> getParamMap() {
        // A fresh map on each call, so changing it does not touch the stored variables; stored
        // values are never null, which ConcurrentHashMap would reject.
        Map<String, Object> map = new ConcurrentHashMap<String, Object>();
        for (UserVariable variable : variables.values())
            map.put(variable.getName(), variable.getValue());
        return map;
    }

    @Override
    public List<UserVariable> getParams() {
        // A copy of the variables at call time, in no fixed order.
        return new ArrayList<UserVariable>(variables.values());
    }

    @Override
    public String toString() {
        return "[User: " + name + ", id: " + id + "]";
    }
}
