/*
 * Connection state moves from 0 (idle) to 1 (connecting) to 2 (connected) and back to 0, and
 * connect starts only from 0. The io executor opens sockets, runs resume attempts and writes
 * frames one at a time, while each socket gets its own daemon reader handing messages to executor.
 * The session model changes only inside handle and clearSession on executor, and clearSession runs
 * on logout and on every loss. A drop while a session id is held starts up to ten resume attempts
 * before the loss is reported.
 */
package games.subra.client.android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * The client object: a TCP link to the game server and the client's model of the session (own
 * user, zone, rooms, users, buddies). A frame is a 4-byte big-endian length and a DataType in its
 * binary form. Requests go out as {c: request id, p: parameters}; the server's messages come as
 * {t: event type, ...}. Each message is applied to the model and then dispatched to the listeners
 * of its type, both through the executor (the main thread), in arrival order. Connecting and
 * writing run on one background thread, reading on another.
 */
public class SocketConnection implements Connection {
    /**
     * Per-attempt connect timeout; with 10 attempts spaced 1000 ms apart, a resume can take up to
     * about 10 × (5000 + 1000) ms = 60 s before giving up.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int RECONNECT_ATTEMPTS = 10;
    private static final int RECONNECT_DELAY_MS = 1000;

    private final TaskExecutor executor;
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Logger logger = Logger.getLogger("SocketConnection");
    /**
     * Listener lists per event type; CopyOnWriteArrayList lets fire iterate while a listener adds
     * or removes itself.
     */
    private final Map<String, List<BusListener>> listeners = new ConcurrentHashMap<String, List<BusListener>>();
    private boolean debug;
    private String host;
    private int port;
    /**
     * Written from the io thread and executor and read from any thread, hence volatile;
     * isConnected and isConnecting test it for 2 and 1.
     */
    private volatile int state;
    private volatile Socket socket;
    /**
     * Null whenever no socket is open; write checks it before each frame, so frames queued after a
     * drop are skipped.
     */
    private volatile DataOutputStream out;
    /**
     * Set by close before the socket is shut, so the reader doesn't report the resulting exception
     * and onSocketClosed reports reason manual instead of retrying.
     */
    private volatile boolean closing;
    /**
     * Set by the reader from a disconnect message; a non-null value stops the resume attempts in
     * onSocketClosed.
     */
    private volatile String lostReason;
    private ResultHandler handler;

    private String zone;
    private String sessionId;
    private Channel mySelf;
    /**
     * Replaced, not emptied, by clearSession, so users built before a loss keep their old manager.
     */
    private UserManager users = new RefCountedUserManager(this);
    private final Map<Integer, Identity> rooms = new ConcurrentHashMap<Integer, Identity>();
    /**
     * Ordered by join time; lastJoinedRoom tracks its tail, and leave resets it to the new tail.
     */
    private final List<Member> joinedRooms = new CopyOnWriteArrayList<Member>();
    private Member lastJoinedRoom;
    private final Roster buddies = new BuddyListImpl(this);

    public SocketConnection(boolean debug, TaskExecutor executor) {
        this.debug = debug;
        this.executor = executor;
    }

    // ---- transport

    @Override
    public void connect(String host, int port) {
        this.host = host;
        this.port = port;
        connect();
    }

    @Override
    public void connect() {
        // A second connect while connecting or connected is ignored.
        if (state != 0)
            return;
        state = 1;
        // Clears a previous close so the new socket's loss can start a resume again.
        closing = false;
        io.execute(new Runnable() {
            @Override
            public void run() {
                final boolean success = open();
                // The result is fired on executor, so connection listeners run on the same thread
                // as every other event.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> args = new HashMap<String, Object>();
                        args.put("success", success);
                        fire("connection", args);
                    }
                });
            }
        });
    }

    /** Opens the socket and starts its reader; runs on the io thread. */
    private boolean open() {
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            // TCP_NODELAY sends small request frames at once instead of holding them to batch.
            s.setTcpNoDelay(true);
            // out and socket are set before state becomes 2, so a send that sees state 2 finds a
            // stream.
            out = new DataOutputStream(s.getOutputStream());
            socket = s;
            // A new socket starts with no server disconnect reason.
            lostReason = null;
            state = 2;
            startReader(s);
            return true;
        } catch (IOException e) {
            // A failed open puts state back to 0 so a later connect can try again.
            state = 0;
            report(e);
            return false;
        }
    }

    private void startReader(final Socket s) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    while (true) {
                        // readInt reads the 4-byte big-endian length; bytes 00 00 01 00 give a
                        // 256-byte frame, which readFully fills completely.
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        final DataType message = DataType.fromBinary(frame);
                        if (debug)
                            logger.info("<< " + message);
                        // Recorded on the reader thread before the socket closes, so
                        // onSocketClosed sees the reason even though the message itself is handled
                        // on executor.
                        if ("disconnect".equals(message.getString("t")))
                            lostReason = message.getString("reason");
                        // Each message is queued on its own, keeping arrival order on executor.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                handle(message);
                            }
                        });
                    }
                } catch (IOException e) {
                    // EOF is the normal end when the server closes; errors after close() are
                    // expected and not reported.
                    if (!(e instanceof EOFException) && !closing)
                        report(e);
                }
                closeQuietly(s);
                // Queued after every message of this socket, so handlers see them all before the
                // close is processed.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onSocketClosed(s);
                    }
                });
            }
        }, "SocketConnection reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void onSocketClosed(Socket s) {
        // A reader of an older socket can finish after a new one opened; its close is ignored.
        if (s != socket)
            return;
        socket = null;
        out = null;
        state = 0;
        // No resume when the user closed, the server gave a reason, or there was never a session
        // id; the reason is manual, then the server's, then unknown, so a drop before login
        // reports unknown.
        if (closing || lostReason != null || sessionId == null) {
            lose(closing ? "manual" : lostReason != null ? lostReason : "unknown");
            return;
        }
        // An unexpected drop while logged in: try to resume the session on a new socket.
        state = 1;
        fire("connectionRetry", null);
        // Copied so the attempts keep the id even if the session is cleared meanwhile.
        final String resumeId = sessionId;
        io.execute(new Runnable() {
            @Override
            public void run() {
                // Each pass tries open and on failure waits 1000 ms; close() stops further passes
                // through closing.
                for (int i = 0; i < RECONNECT_ATTEMPTS && !closing; i++) {
                    if (open()) {
                        DataType resume = new DataType();
                        resume.put("sid", resumeId);
                        // Request id 0 with the old sid asks to resume; the server's resume reply
                        // is fired as connectionResume by handle.
                        write(0, resume);
                        return;
                    }
                    // open set state to 0 on failure; this keeps the connection reported as
                    // connecting between attempts.
                    state = 1;
                    try {
                        Thread.sleep(RECONNECT_DELAY_MS);
                    } catch (InterruptedException e) {
                        // Interruption ends the attempts early and falls through to the loss.
                        break;
                    }
                }
                state = 0;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        lose("unknown");
                    }
                });
            }
        });
    }

    private void lose(String reason) {
        state = 0;
        // The model is wiped before listeners hear connectionLost, so they see an empty session.
        clearSession();
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("reason", reason);
        fire("connectionLost", args);
    }

    @Override
    public void send(Object object) {
        BaseRequest request = (BaseRequest) object;
        try {
            // Validation and parameter building run first; a request failing either is logged and
            // dropped, never written.
            request.validate(this);
            request.addParameters(this);
        } catch (ListedException e) {
            logger.warning(e.getMessage() + " " + e.getMessages());
            return;
        } catch (SfsErrorException e) {
            logger.warning(e.getMessage());
            return;
        }
        // Requests made while not connected, resume attempts included, are dropped, not queued.
        if (state != 2) {
            logger.warning("Not connected, request " + request.getId() + " dropped");
            return;
        }
        // Marked SENT when queued for writing, before its bytes reach the socket.
        request.setState(RequestState.SENT);
        write(request.getId(), request.getParams());
    }

    private void write(final int id, final DataType params) {
        // The frame wraps the request as {c: id, p: params}; its binary form is built on the io
        // thread.
        final DataType frame = new DataType();
        frame.put("c", id);
        frame.put("p", params);
        io.execute(new Runnable() {
            @Override
            public void run() {
                // Read once into a local, since onSocketClosed may null the field meanwhile.
                DataOutputStream stream = out;
                if (stream == null)
                    return;
                try {
                    byte[] bytes = frame.toBinary();
                    stream.writeInt(bytes.length);
                    stream.write(bytes);
                    stream.flush();
                    if (debug)
                        logger.info(">> " + frame);
                } catch (IOException e) {
                    // A failed write is only reported here; the socket stays open.
                    report(e);
                }
            }
        });
    }

    @Override
    public void close() {
        // closing is set before the socket closes, so the reader and onSocketClosed see a manual
        // close.
        closing = true;
        // Local copy, since the field can go null on executor at any time.
        Socket s = socket;
        if (s != null)
            closeQuietly(s);
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private void report(Exception e) {
        logger.warning("Connection: " + e);
        if (handler != null)
            handler.onException(e);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isConnected() {
        return state == 2;
    }

    @Override
    public boolean isConnecting() {
        return state == 1;
    }

    @Override
    public SocketAddress getRemoteAddress() {
        Socket s = socket;
        return s != null ? s.getRemoteSocketAddress() : null;
    }

    @Override
    public void setHandler(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public ResultHandler getHandler() {
        return handler;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    // ---- listeners

    @Override
    public void addEventListener(String type, BusListener listener) {
        // The first listener for a type creates its list; later ones append, duplicates included.
        if (!listeners.containsKey(type))
            listeners.put(type, new CopyOnWriteArrayList<BusListener>());
        listeners.get(type).add(listener);
    }

    @Override
    public void removeEventListener(String type, BusListener listener) {
        if (listeners.containsKey(type))
            listeners.get(type).remove(listener);
    }

    private void fire(String type, Map<String, Object> args) {
        BusEvent event = new BusEvent(type, args);
        if (debug)
            logger.info("event " + event);
        // Listeners are called synchronously in add order; events of a type with no listener go
        // nowhere.
        if (listeners.containsKey(type))
            for (BusListener listener : listeners.get(type))
                listener.dispatch(event);
    }

    // ---- model

    @Override
    public String getZone() {
        return zone;
    }

    @Override
    public Channel getMySelf() {
        return mySelf;
    }

    @Override
    public Member getLastJoinedRoom() {
        return lastJoinedRoom;
    }

    @Override
    public List<Member> getJoinedRooms() {
        // Copies, so callers can't change the model's lists.
        return new ArrayList<Member>(joinedRooms);
    }

    @Override
    public List<Member> getRoomList() {
        return new ArrayList<Member>(rooms.values());
    }

    @Override
    public Member getRoomById(int id) {
        return rooms.get(id);
    }

    @Override
    public Roster getBuddyManager() {
        return buddies;
    }

    private void clearSession() {
        zone = null;
        sessionId = null;
        mySelf = null;
        users = new RefCountedUserManager(this);
        rooms.clear();
        joinedRooms.clear();
        lastJoinedRoom = null;
        // Buddies are emptied and marked offline until the next buddyListInit.
        buddies.clear();
        buddies.setOnline(false);
    }

    /** Builds or updates a room from {id, n, g, uc, sc, mu, ms, v}; a user list "ul" fills its users. */
    private Identity toRoom(DataType data) {
        int id = data.getInt("id");
        // Rooms are keyed by id; a known room is updated in place, so references already held stay
        // current.
        Identity room = rooms.get(id);
        if (room == null) {
            room = new Identity(id, data.getString("n"), data.getString("g"));
            rooms.put(id, room);
        }
        room.setName(data.getString("n"));
        // userCountChange later replaces only the first two of these four values.
        room.setCounts(data.getInt("uc"), data.getInt("sc"), data.getInt("mu"), data.getInt("ms"));
        setVariables(room, null, data.getObject("v"));
        AmfValue list = data.getArray("ul");
        // Each listed user gets this room's player id from its p field before joining the room's
        // channels.
        for (int i = 0; list != null && i < list.size(); i++) {
            Channel user = toUser(list.getObjectAt(i));
            users.add(user);
            user.setPlayerId(list.getObjectAt(i).getInt("p"), room);
            room.addChannel(user);
        }
        return room;
    }

    /** Finds or builds a user from {id, n, pv, v}. */
    private Channel toUser(DataType data) {
        // An existing user is reused, so one id maps to one Channel object within this manager.
        Channel user = users.getById(data.getInt("id"));
        if (user == null) {
            // The own-user flag is true whenever the me key exists, whatever its value.
            user = new ChannelImpl(data.getInt("id"), data.getString("n"), data.getInt("pv"), data.getBool("me") != null);
            user.setUserManager(users);
        }
        setVariables(null, user, data.getObject("v"));
        return user;
    }

    private List<String> setVariables(Identity room, Channel user, DataType vars) {
        List<String> names = new ArrayList<String>();
        if (vars == null)
            return names;
        // Each key becomes a variable on the room or the user, and the key list is returned as the
        // changed names for the event.
        for (String name : vars.getKeys()) {
            names.add(name);
            if (room != null)
                room.addProperty(new FlaggedVariableImpl(name, vars.get(name)));
            else
                user.addParam(new UserVariableImpl(name, vars.get(name)));
        }
        return names;
    }

    private Channel findUser(DataType message) {
        Integer id = message.getInt("u");
        Channel user = users.getById(id);
        // Falls back to mySelf when the id is the own user's but the manager doesn't hold it;
        // otherwise null.
        return user != null ? user : mySelf != null && mySelf.getId() == id ? mySelf : null;
    }

    private void leave(Identity room) {
        // Also takes every user off the room and out of the manager, and points lastJoinedRoom at
        // the latest room still joined.
        room.setJoined(false);
        joinedRooms.remove(room);
        lastJoinedRoom = joinedRooms.isEmpty() ? null : joinedRooms.get(joinedRooms.size() - 1);
        for (Channel user : room.getChannels()) {
            room.removeChannel(user);
            user.removePlayerId(room);
            users.remove(user);
        }
    }

    /** Applies one server message to the model and dispatches its event. */
    void handle(DataType message) {
        String type = message.getString("t");
        Map<String, Object> args = new HashMap<String, Object>();
        // r is optional; a message naming an unknown room id gets null here.
        Identity room = message.getInt("r") != null ? rooms.get(message.getInt("r")) : null;
        switch (type) {
            case "login": {
                zone = message.getString("zn");
                mySelf = toUser(message.getObject("u"));
                // The own user is registered like any other, so findUser finds it by id.
                users.add(mySelf);
                // Holding sid is what lets an unexpected drop lead to a resume.
                sessionId = message.getString("sid");
                AmfValue list = message.getArray("rl");
                for (int i = 0; list != null && i < list.size(); i++)
                    toRoom(list.getObjectAt(i));
                args.put("user", mySelf);
                args.put("zone", zone);
                args.put("data", message.getObject("p"));
                break;
            }
            case "loginError":
            case "roomJoinError":
                args.put("errorCode", message.getShort("ec"));
                args.put("errorMessage", message.getString("em"));
                break;
            case "logout":
                // The model is cleared before listeners hear logout.
                clearSession();
                break;
            case "roomAdd":
                args.put("room", toRoom(message.getObject("room")));
                break;
            case "roomRemove":
                // Rooms whose isOnline is true stay in the map; the event carries the room either
                // way, or null when the id is unknown.
                if (room != null && !room.isOnline())
                    rooms.remove(room.getId());
                args.put("room", room);
                break;
            case "roomJoin": {
                Identity joined = toRoom(message.getObject("room"));
                joined.setJoined(true);
                // Remove then add moves a rejoined room to the end, keeping a single entry with
                // the latest last.
                joinedRooms.remove(joined);
                joinedRooms.add(joined);
                lastJoinedRoom = joined;
                args.put("room", joined);
                break;
            }
            case "userEnterRoom": {
                Channel user = toUser(message.getObject("user"));
                users.add(user);
                // The player id comes from the user object's p field and is bound to this room.
                user.setPlayerId(message.getObject("user").getInt("p"), room);
                room.addChannel(user);
                args.put("user", user);
                args.put("room", room);
                break;
            }
            case "userExitRoom": {
                Channel user = findUser(message);
                // When the own user exits, the whole room is left, clearing its users.
                if (user == mySelf) {
                    leave(room);
                } else {
                    room.removeChannel(user);
                    user.removePlayerId(room);
                    users.remove(user);
                }
                args.put("user", user);
                args.put("room", room);
                break;
            }
            case "userCountChange":
                // Only the two counts from the message change; the other two are passed back from
                // the room as they were.
                room.setCounts(message.getInt("uc"), message.getInt("sc"), room.getSize(), room.getOrder());
                args.put("room", room);
                args.put("uCount", message.getInt("uc"));
                args.put("sCount", message.getInt("sc"));
                break;
            case "publicMessage":
                args.put("room", room);
                args.put("sender", findUser(message));
                args.put("message", message.getString("m"));
                args.put("data", message.getObject("p"));
                break;
            case "extensionResponse":
                args.put("cmd", message.getString("c"));
                args.put("params", message.getObject("p"));
                args.put("room", room);
                break;
            case "roomVariablesUpdate":
                args.put("room", room);
                args.put("changedVars", setVariables(room, null, message.getObject("v")));
                break;
            case "userVariablesUpdate": {
                Channel user = findUser(message);
                args.put("user", user);
                args.put("changedVars", setVariables(null, user, message.getObject("v")));
                break;
            }
            case "roomGroupSubscribe": {
                List<Member> added = new ArrayList<Member>();
                AmfValue list = message.getArray("rl");
                for (int i = 0; list != null && i < list.size(); i++)
                    added.add(toRoom(list.getObjectAt(i)));
                args.put("groupId", message.getString("g"));
                args.put("newRooms", added);
                break;
            }
            case "roomGroupUnsubscribe":
                // Iterates a copy while removing from the map; rooms of the group whose isOnline
                // is true are kept.
                for (Identity known : new ArrayList<Identity>(rooms.values()))
                    if (known.getTag().equals(message.getString("g")) && !known.isOnline())
                        rooms.remove(known.getId());
                args.put("groupId", message.getString("g"));
                break;
            case "spectatorToPlayer":
            case "playerToSpectator": {
                Channel user = findUser(message);
                // A spectator-to-player move takes the new id from p; the reverse sets it to 0.
                int playerId = type.equals("spectatorToPlayer") ? message.getInt("p") : 0;
                user.setPlayerId(playerId, room);
                args.put("room", room);
                args.put("user", user);
                args.put("playerId", playerId);
                break;
            }
            case "roomNameChange":
                // The old name is read before setName so listeners get both.
                args.put("oldName", room.getDisplayName());
                room.setName(message.getString("n"));
                args.put("room", room);
                break;
            case "invitation": {
                // The inviter is built from the user object, with the own user as invitee.
                Link link = new LinkImpl(toUser(message.getObject("user")), mySelf, message.getInt("time"), message.getObject("p"));
                link.setId(message.getInt("id"));
                args.put("invitation", link);
                break;
            }
            case "invitationReply":
                args.put("invitee", toUser(message.getObject("user")));
                args.put("reply", message.getInt("reply"));
                args.put("data", message.getObject("p"));
                break;
            case "buddyListInit": {
                // The roster is rebuilt from scratch, then marked online.
                buddies.clear();
                AmfValue list = message.getArray("bl");
                for (int i = 0; list != null && i < list.size(); i++)
                    buddies.addBuddy(BuddyImpl.decode(list.getArray(i)));
                buddies.setOnline(true);
                break;
            }
            case "buddyAdd":
            case "buddyOnlineStateChange":
            case "buddyVariablesUpdate": {
                // All three types decode a full buddy and add it, passing the changed variable
                // names on as changedVars.
                Buddy buddy = BuddyImpl.decode(message.getArray("b"));
                buddies.addBuddy(buddy);
                args.put("buddy", buddy);
                args.put("changedVars", message.getStringCollection("cv"));
                break;
            }
            case "buddyRemove":
                // Looked up by name; the roster itself isn't changed here.
                args.put("buddy", buddies.getBuddyByName(message.getString("n")));
                break;
            case "resume":
                // Renamed so listeners of connectionResume, such as the reconnect handler, hear
                // the resumed session.
                type = "connectionResume";
                break;
            case "disconnect":
                // Not fired: the reader already stored the reason, and the socket close that
                // follows reports it.
                return;
            default:
                logger.warning("Unknown server message " + type);
                return;
        }
        // Fired after the model is updated, so listeners read the new state.
        fire(type, args);
    }
}
