/*
 * STAND-IN: a small replacement for the game server, which is not part of this project. It speaks
 * the client's own protocol (SocketConnection: 4-byte length + DataType frames) on 127.0.0.1,
 * keeps users, zones, rooms, groups, room and user variables and buddy lists in memory, answers
 * the system requests from the request and its state, and logs every request. Extension commands
 * are added per area (Area, Areas). Its control input (stdin, or control(String) in a test) sends
 * any event or extension response to a user or a room; type "help" for the commands.
 *
 * Helpers for an area's commands:
 *   on(cmd, (user, params, room) -> ...)      handle extension command cmd
 *   reply(user, cmd, params)                   extensionResponse to one user
 *   send(room, cmd, params)                    extensionResponse to every user in a room
 *   event(user, message)                       any server message {t: type, ...} (see SocketConnection.handle)
 *   findUser(name), findRoom(id), rooms(group), createRoom(...), join(...), leave(...),
 *   setRoomVariables(room, vars), setUserVariables(user, vars), setPlayerId(user, room, id),
 *   renameRoom(room, name),
 *   loginHooks (add variables at login), userHooks (login/logout/join/leave), joinRules (refuse a
 *   join with an error code), accounts
 */
package standin;

import games.subra.client.android.AmfValue;
import games.subra.client.android.DataType;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandinServer {
    public static final String ZONE = "Subra";
    public static final String REGISTER_ZONE = "SubraRegister";

    public interface Command {
        void run(User user, DataType params, Room room);
    }

    public interface LoginHook {
        void onLogin(User user, DataType vars);
    }

    public interface UserHook {
        /** what: "login" (zone Subra, after the login message), "logout", "join", "leave". */
        void changed(User user, String what);
    }

    public interface JoinRule {
        /** @return 0 to allow the join, else the roomJoinError code. */
        int check(User user, Room room);
    }

    /** A registered player: server id, token, mobile, nickname, buddies (account ids). */
    public static class Account {
        public final String id;
        public String token;
        public final String mobile;
        public String name;
        public final List<String> buddies = new CopyOnWriteArrayList<String>();

        Account(String id, String token, String mobile, String name) {
            this.id = id;
            this.token = token;
            this.mobile = mobile;
            this.name = name;
        }
    }

    /** A connected (or dropped, awaiting resume) session. */
    public static class User {
        public final int id;
        public String name;
        public String zone;
        public Account account;
        public final DataType vars = new DataType();
        public final Map<Room, Integer> playerIds = new LinkedHashMap<Room, Integer>();
        public final List<String> groups = new CopyOnWriteArrayList<String>();
        String sessionId = UUID.randomUUID().toString();
        Socket socket;
        DataOutputStream out;
        long lastRequest = System.currentTimeMillis();
        long droppedAt;

        User(int id) {
            this.id = id;
        }

        public Room lastRoom() {
            Room last = null;
            for (Room room : playerIds.keySet())
                last = room;
            return last;
        }

        @Override
        public String toString() {
            return name + "#" + id;
        }
    }

    public static class Room {
        public final int id;
        public String name;
        public final String group;
        public final int maxUsers;
        public final int maxSpectators;
        public final DataType vars = new DataType();
        public final List<User> users = new CopyOnWriteArrayList<User>();

        Room(int id, String name, String group, int maxUsers, int maxSpectators) {
            this.id = id;
            this.name = name;
            this.group = group;
            this.maxUsers = maxUsers;
            this.maxSpectators = maxSpectators;
        }

        public int playerCount() {
            int count = 0;
            for (User user : users)
                if (user.playerIds.get(this) > 0)
                    count++;
            return count;
        }
    }

    private final int requestedPort;
    private ServerSocket serverSocket;
    private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
    public final List<LoginHook> loginHooks = new CopyOnWriteArrayList<LoginHook>();
    public final List<JoinRule> joinRules = new CopyOnWriteArrayList<JoinRule>();
    public final List<UserHook> userHooks = new CopyOnWriteArrayList<UserHook>();
    /** Every request received: "<user> <request id> [<cmd>] <params>". */
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final List<User> users = new CopyOnWriteArrayList<User>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    private final Map<Integer, Object[]> invitations = new LinkedHashMap<Integer, Object[]>();
    public final Random random = new Random();
    private int nextId = 1;
    public int minVersion = 5;
    public int idleSeconds = 300;
    public int resumeSeconds = 20;

    public StandinServer(int port) {
        this.requestedPort = port;
        on("56", (user, params, room) -> { });
        for (Area area : Areas.all())
            area.install(this);
    }

    public static void main(String[] args) throws IOException {
        StandinServer server = new StandinServer(args.length > 0 ? Integer.parseInt(args[0]) : 9933);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine())
            if (!line.trim().isEmpty())
                System.out.println(server.control(line.trim()));
    }

    public void start() throws IOException {
        // A start after stop listens again on the same port (the network back after a cut).
        serverSocket = new ServerSocket(serverSocket != null ? getPort() : requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        log("listening on 127.0.0.1:" + getPort());
        daemon(() -> {
            try {
                while (true)
                    accept(serverSocket.accept());
            } catch (IOException e) {
                log("stopped");
            }
        });
        daemon(() -> {
            while (!serverSocket.isClosed()) {
                sleep(1000);
                expire();
            }
        });
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (User user : users)
            if (user.socket != null)
                user.socket.close();
    }

    public synchronized void on(String cmd, Command command) {
        commands.put(cmd, command);
    }

    public void log(String text) {
        System.out.println("[standin] " + text);
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    // ---- transport

    private void accept(Socket socket) throws IOException {
        User user;
        synchronized (this) {
            user = new User(nextId++);
            user.socket = socket;
            user.out = new DataOutputStream(socket.getOutputStream());
            users.add(user);
        }
        final User session = user;
        daemon(() -> read(session, socket));
    }

    private void read(User user, Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                DataType request = DataType.fromBinary(frame);
                synchronized (this) {
                    User current = user;
                    if (request.getInt("c") == 0)
                        current = resume(user, request.getObject("p").getString("sid"));
                    else
                        handle(user, request.getInt("c"), request.getObject("p"));
                    if (current != user)
                        return;
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                if (user.socket == socket)
                    dropped(user);
            }
        }
    }

    private void write(User user, DataType message) {
        if (user.out == null)
            return;
        try {
            byte[] bytes = message.toBinary();
            synchronized (user.out) {
                user.out.writeInt(bytes.length);
                user.out.write(bytes);
                user.out.flush();
            }
        } catch (IOException e) {
            log("write to " + user + " failed: " + e);
        }
    }

    private void dropped(User user) {
        user.out = null;
        user.socket = null;
        if (user.zone != null && ZONE.equals(user.zone)) {
            user.droppedAt = System.currentTimeMillis();
            log(user + " dropped; kept " + resumeSeconds + " s for a resume");
        } else {
            remove(user);
        }
    }

    /** A new socket resumes a dropped session; the temporary session of the socket goes away. */
    private User resume(User fresh, String sessionId) {
        log(fresh + " -> resume " + sessionId);
        for (User user : users) {
            if (user != fresh && user.sessionId.equals(sessionId) && user.zone != null) {
                if (user.socket != null)
                    close(user);
                user.socket = fresh.socket;
                user.out = fresh.out;
                user.droppedAt = 0;
                user.lastRequest = System.currentTimeMillis();
                users.remove(fresh);
                write(user, message("resume"));
                log(user + " resumed");
                daemonRead(user);
                return user;
            }
        }
        disconnect(fresh, "unknown");
        return fresh;
    }

    private void daemonRead(User user) {
        Socket socket = user.socket;
        daemon(() -> read(user, socket));
    }

    private synchronized void expire() {
        long now = System.currentTimeMillis();
        for (User user : users) {
            if (user.socket == null && user.droppedAt > 0 && now - user.droppedAt > resumeSeconds * 1000L)
                remove(user);
            else if (user.socket != null && now - user.lastRequest > idleSeconds * 1000L)
                disconnect(user, "idle");
        }
    }

    /** Tells the user why, then closes its socket; its session ends. */
    public synchronized void disconnect(User user, String reason) {
        DataType message = message("disconnect");
        message.put("reason", reason);
        write(user, message);
        log("disconnect " + user + ": " + reason);
        close(user);
        remove(user);
    }

    private void close(User user) {
        try {
            if (user.socket != null)
                user.socket.close();
        } catch (IOException ignored) {
        }
        user.socket = null;
        user.out = null;
    }

    private void remove(User user) {
        for (Room room : new ArrayList<Room>(user.playerIds.keySet()))
            leave(user, room);
        if (ZONE.equals(user.zone))
            changed(user, "logout");
        user.zone = null;
        users.remove(user);
    }

    // ---- system requests

    private void handle(User user, int id, DataType p) {
        user.lastRequest = System.currentTimeMillis();
        requests.add(user.name + " " + id + (id == 13 ? " " + p.getString("c") : "") + " " + p);
        log(user + " -> " + id + " " + p);
        if (id != 1 && user.zone == null) {
            log("not logged in: request ignored");
            return;
        }
        switch (id) {
            case 1:
                login(user, p);
                break;
            case 2:
                for (Room room : new ArrayList<Room>(user.playerIds.keySet()))
                    leave(user, room);
                if (ZONE.equals(user.zone))
                    changed(user, "logout");
                user.zone = null;
                user.account = null;
                user.groups.clear();
                write(user, message("logout"));
                break;
            case 4:
                joinRequest(user, p);
                break;
            case 7:
                if (p.getInt("t") == 0 && findRoom(p.getInt("r")) != null) {
                    Room room = findRoom(p.getInt("r"));
                    DataType message = message("publicMessage");
                    message.put("r", room.id);
                    message.put("u", user.id);
                    message.put("m", p.getString("m"));
                    message.put("p", p.get("p"));
                    for (User other : room.users)
                        write(other, message);
                }
                break;
            case 12: {
                DataType vars = new DataType();
                AmfValue list = p.getArray("vl");
                for (int i = 0; i < list.size(); i++)
                    vars.put(list.getArray(i).getString(0), list.getArray(i).getObject(2));
                setUserVariables(user, vars);
                break;
            }
            case 13: {
                Command command;
                synchronized (this) {
                    command = commands.get(p.getString("c"));
                }
                if (command == null)
                    log("no handler for extension command " + p.getString("c"));
                else
                    command.run(user, p.getObject("p"), findRoom(p.getInt("r")));
                break;
            }
            case 14: {
                Room room = p.has("r") ? findRoom(p.getInt("r")) : user.lastRoom();
                if (room != null)
                    leave(user, room);
                break;
            }
            case 15: {
                String group = p.getString("g");
                if (!user.groups.contains(group))
                    user.groups.add(group);
                DataType message = message("roomGroupSubscribe");
                message.put("g", group);
                AmfValue list = new AmfValue();
                for (Room room : rooms(group))
                    list.add(roomData(room, false));
                message.put("rl", list);
                write(user, message);
                break;
            }
            case 16: {
                user.groups.remove(p.getString("g"));
                DataType message = message("roomGroupUnsubscribe");
                message.put("g", p.getString("g"));
                write(user, message);
                break;
            }
            case 22:
                invite(user, p.getString("u"));
                break;
            case 23:
                invitationReply(user, p.getInt("i"), p.getInt("r"));
                break;
            case 200: {
                DataType message = message("buddyListInit");
                AmfValue list = new AmfValue();
                if (user.account != null)
                    for (String buddy : user.account.buddies)
                        list.add(buddyData(buddy));
                message.put("bl", list);
                write(user, message);
                break;
            }
            default:
                log("request " + id + " is not handled by the stand-in");
        }
    }

    private void login(User user, DataType p) {
        String zone = p.getString("zn");
        DataType extra = p.getObject("p");
        if (user.zone != null) {
            loginError(user, 6, "Already logged in to " + user.zone);
        } else if (extra == null || extra.getInt("v") == null || extra.getInt("v") < minVersion) {
            loginError(user, 100, "This version is too old; please update");
        } else if (REGISTER_ZONE.equals(zone)) {
            user.name = "guest_" + user.id;
            loggedIn(user, zone);
        } else if (ZONE.equals(zone)) {
            Account account = accountById(p.getString("un"));
            if (account == null || !account.token.equals(p.getString("pw"))) {
                loginError(user, 2, "Wrong user or token");
                return;
            }
            for (User other : users)
                if (other != user && account.id.equals(other.name) && other.zone != null)
                    disconnect(other, "kick");
            user.name = account.id;
            user.account = account;
            user.vars.put("name", account.name);
            user.vars.put("photo", "");
            for (LoginHook hook : loginHooks)
                hook.onLogin(user, user.vars);
            loggedIn(user, zone);
            changed(user, "login");
        } else {
            loginError(user, 1, "No zone " + zone);
        }
    }

    private void loggedIn(User user, String zone) {
        user.zone = zone;
        DataType message = message("login");
        message.put("zn", zone);
        DataType self = userData(user, null);
        self.put("me", true);
        message.put("u", self);
        message.put("sid", user.sessionId);
        message.put("rl", new AmfValue());
        write(user, message);
    }

    private void loginError(User user, int code, String text) {
        DataType message = message("loginError");
        message.put("ec", (short) code);
        message.put("em", text);
        write(user, message);
    }

    private void joinRequest(User user, DataType p) {
        Room room = p.has("i") ? findRoom(p.getInt("i")) : null;
        if (room == null && p.has("n"))
            for (Room known : rooms.values())
                if (known.name.equals(p.getString("n")))
                    room = known;
        int error = room == null ? 20 : 0;
        boolean spectator = Boolean.TRUE.equals(p.getBool("sp"));
        if (error == 0 && !spectator && room.playerCount() >= room.maxUsers)
            error = 20;
        for (JoinRule rule : joinRules)
            if (error == 0)
                error = rule.check(user, room);
        if (error != 0) {
            DataType message = message("roomJoinError");
            message.put("ec", (short) error);
            message.put("em", room == null ? "No such room" : "Join refused");
            write(user, message);
            return;
        }
        if (p.has("rl") && findRoom(p.getInt("rl")) != null && findRoom(p.getInt("rl")) != room)
            leave(user, findRoom(p.getInt("rl")));
        join(user, room, spectator);
    }

    // ---- rooms and users

    public synchronized Room createRoom(String group, String name, int maxUsers, int maxSpectators, DataType vars) {
        Room room = new Room(nextId++, name, group, maxUsers, maxSpectators);
        if (vars != null)
            for (String key : vars.getKeys())
                room.vars.put(key, vars.get(key));
        rooms.put(room.id, room);
        DataType message = message("roomAdd");
        message.put("room", roomData(room, false));
        for (User user : users)
            if (user.groups.contains(group))
                write(user, message);
        return room;
    }

    public synchronized void removeRoom(Room room) {
        for (User user : room.users)
            leave(user, room);
        rooms.remove(room.id);
        DataType message = message("roomRemove");
        message.put("r", room.id);
        for (User user : users)
            if (user.groups.contains(room.group))
                write(user, message);
    }

    public synchronized void join(User user, Room room, boolean spectator) {
        if (room.users.contains(user))
            return;
        int playerId = 0;
        if (!spectator)
            for (playerId = 1; seatTaken(room, playerId); playerId++) ;
        user.playerIds.remove(room);
        user.playerIds.put(room, playerId);
        room.users.add(user);
        DataType joined = message("roomJoin");
        joined.put("room", roomData(room, true));
        write(user, joined);
        DataType entered = message("userEnterRoom");
        entered.put("r", room.id);
        entered.put("user", userData(user, room));
        for (User other : room.users)
            if (other != user)
                write(other, entered);
        countChanged(room);
        changed(user, "join");
    }

    public synchronized void leave(User user, Room room) {
        if (!room.users.contains(user))
            return;
        DataType message = message("userExitRoom");
        message.put("r", room.id);
        message.put("u", user.id);
        for (User other : room.users)
            write(other, message);
        room.users.remove(user);
        user.playerIds.remove(room);
        countChanged(room);
        changed(user, "leave");
    }

    private void changed(User user, String what) {
        for (UserHook hook : userHooks)
            hook.changed(user, what);
    }

    private boolean seatTaken(Room room, int playerId) {
        for (User user : room.users)
            if (user.playerIds.get(room) == playerId)
                return true;
        return false;
    }

    private void countChanged(Room room) {
        DataType message = message("userCountChange");
        message.put("r", room.id);
        message.put("uc", room.playerCount());
        message.put("sc", room.users.size() - room.playerCount());
        for (User user : users)
            if (user.groups.contains(room.group) || room.users.contains(user))
                write(user, message);
    }

    /** Seats a user (playerId > 0) or makes it a spectator (0), telling the room. */
    public synchronized void setPlayerId(User user, Room room, int playerId) {
        user.playerIds.put(room, playerId);
        DataType message = message(playerId > 0 ? "spectatorToPlayer" : "playerToSpectator");
        message.put("r", room.id);
        message.put("u", user.id);
        message.put("p", playerId);
        for (User other : room.users)
            write(other, message);
        countChanged(room);
    }

    /** A null value removes a variable. */
    public synchronized void setRoomVariables(Room room, DataType vars) {
        for (String key : vars.getKeys())
            room.vars.put(key, vars.get(key));
        DataType message = message("roomVariablesUpdate");
        message.put("r", room.id);
        message.put("v", vars);
        writeToRoomAndGroup(room, message);
    }

    /** Renames a room, telling its users and its group's ("roomNameChange" {r, n}). */
    public synchronized void renameRoom(Room room, String name) {
        room.name = name;
        DataType message = message("roomNameChange");
        message.put("r", room.id);
        message.put("n", name);
        writeToRoomAndGroup(room, message);
    }

    private void writeToRoomAndGroup(Room room, DataType message) {
        for (User user : users)
            if (room.users.contains(user) || user.groups.contains(room.group))
                write(user, message);
    }

    public synchronized void setUserVariables(User user, DataType vars) {
        for (String key : vars.getKeys())
            user.vars.put(key, vars.get(key));
        DataType message = message("userVariablesUpdate");
        message.put("u", user.id);
        message.put("v", vars);
        List<User> told = new ArrayList<User>();
        told.add(user);
        for (Room room : user.playerIds.keySet())
            for (User other : room.users)
                if (!told.contains(other))
                    told.add(other);
        for (User other : told)
            write(other, message);
    }

    private void invite(User user, String name) {
        User target = findUser(name);
        Room room = user.lastRoom();
        if (target == null || room == null) {
            log("invitation from " + user + " to " + name + " not delivered");
            return;
        }
        int id = nextId++;
        invitations.put(id, new Object[] {user, target, room});
        DataType extra = new DataType();
        extra.put("game", room.vars.get("game") != null ? room.vars.get("game") : room.group);
        extra.put("room", room.id);
        DataType message = message("invitation");
        message.put("id", id);
        message.put("user", userData(user, null));
        message.put("time", 20);
        message.put("p", extra);
        write(target, message);
    }

    private void invitationReply(User user, int id, int reply) {
        Object[] invitation = invitations.remove(id);
        if (invitation == null || invitation[1] != user)
            return;
        if (reply == 0 && rooms.containsKey(((Room) invitation[2]).id))
            join(user, (Room) invitation[2], true);
        DataType message = message("invitationReply");
        message.put("user", userData(user, null));
        message.put("reply", reply);
        write((User) invitation[0], message);
    }

    // ---- data forms the client reads (SocketConnection.toRoom / toUser, BuddyImpl.decode)

    public DataType roomData(Room room, boolean withUsers) {
        DataType data = new DataType();
        data.put("id", room.id);
        data.put("n", room.name);
        data.put("g", room.group);
        data.put("uc", room.playerCount());
        data.put("sc", room.users.size() - room.playerCount());
        data.put("mu", room.maxUsers);
        data.put("ms", room.maxSpectators);
        data.put("v", room.vars);
        if (withUsers) {
            AmfValue list = new AmfValue();
            for (User user : room.users)
                list.add(userData(user, room));
            data.put("ul", list);
        }
        return data;
    }

    public DataType userData(User user, Room room) {
        DataType data = new DataType();
        data.put("id", user.id);
        data.put("n", user.name);
        data.put("pv", user.account != null ? 1 : 0);
        data.put("v", user.vars);
        if (room != null)
            data.put("p", user.playerIds.containsKey(room) ? user.playerIds.get(room) : 0);
        return data;
    }

    /** [id, name, online, variables [[name, type, value]...]] of an account. */
    public AmfValue buddyData(String accountId) {
        Account account = accountById(accountId);
        AmfValue data = new AmfValue();
        data.add(accountId.hashCode());
        data.add(accountId);
        data.add(findUser(accountId) != null);
        AmfValue vars = new AmfValue();
        AmfValue name = new AmfValue();
        name.add("name");
        name.add((byte) 4);
        name.add(account != null ? account.name : accountId);
        vars.add(name);
        data.add(vars);
        return data;
    }

    public static DataType message(String type) {
        DataType message = new DataType();
        message.put("t", type);
        return message;
    }

    // ---- lookups and replies

    public synchronized User findUser(String name) {
        for (User user : users)
            if (name.equals(user.name) && user.zone != null)
                return user;
        return null;
    }

    public synchronized Room findRoom(Integer id) {
        return id == null ? null : rooms.get(id);
    }

    public synchronized List<Room> rooms(String group) {
        List<Room> list = new ArrayList<Room>();
        for (Room room : rooms.values())
            if (room.group.equals(group))
                list.add(room);
        return list;
    }

    public synchronized Account accountById(String id) {
        for (Account account : accounts.values())
            if (account.id.equals(id))
                return account;
        return null;
    }

    public synchronized Account createAccount(String mobile, String name) {
        Account account = new Account("u" + (1000 + accounts.size() + 1), newToken(), mobile, name);
        accounts.put(mobile, account);
        return account;
    }

    public String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    public void event(User user, DataType message) {
        write(user, message);
    }

    public void reply(User user, String cmd, DataType params) {
        DataType message = message("extensionResponse");
        message.put("c", cmd);
        message.put("p", params != null ? params : new DataType());
        write(user, message);
    }

    public synchronized void send(Room room, String cmd, DataType params) {
        DataType message = message("extensionResponse");
        message.put("c", cmd);
        message.put("p", params != null ? params : new DataType());
        message.put("r", room.id);
        for (User user : room.users)
            write(user, message);
    }

    // ---- control input

    /** Runs one control line and returns its result; "help" lists the commands. */
    public synchronized String control(String line) {
        String[] words = line.split(" ", 4);
        try {
            switch (words[0]) {
                case "ext": {
                    DataType params = words.length > 3 ? (DataType) Json.parse(words[3]) : new DataType();
                    for (User user : targets(words[1]))
                        reply(user, words[2], params);
                    if (words[1].startsWith("room:"))
                        send(findRoom(Integer.parseInt(words[1].substring(5))), words[2], params);
                    return "ok";
                }
                case "event": {
                    DataType message = words.length > 3 ? (DataType) Json.parse(words[3]) : new DataType();
                    message.put("t", words[2]);
                    for (User user : targets(words[1]))
                        write(user, message);
                    if (words[1].startsWith("room:"))
                        for (User user : findRoom(Integer.parseInt(words[1].substring(5))).users)
                            write(user, message);
                    return "ok";
                }
                case "uvar":
                    setUserVariables(findUser(words[1]), (DataType) Json.parse(line.split(" ", 3)[2]));
                    return "ok";
                case "rvar":
                    setRoomVariables(findRoom(Integer.parseInt(words[1])), (DataType) Json.parse(line.split(" ", 3)[2]));
                    return "ok";
                case "room": {
                    String[] parts = line.split(" ", 5);
                    Room room = createRoom(parts[1], parts[2], Integer.parseInt(parts[3]), 10,
                            parts.length > 4 ? (DataType) Json.parse(parts[4]) : null);
                    return String.valueOf(room.id);
                }
                case "register": {
                    Account account = accounts.containsKey(words[1]) ? accounts.get(words[1]) : createAccount(words[1], line.split(" ", 3)[2]);
                    return account.id + " " + account.token;
                }
                case "code":
                    return String.valueOf(LoginCommands.codes.get(words[1]));
                case "kick":
                    disconnect(findUser(words[1]), words.length > 2 ? words[2] : "kick");
                    return "ok";
                case "drop":
                    findUser(words[1]).socket.close();
                    return "ok";
                case "minversion":
                    minVersion = Integer.parseInt(words[1]);
                    return "ok";
                case "users": {
                    StringBuilder text = new StringBuilder();
                    for (User user : users)
                        text.append(user).append(' ').append(user.zone).append(' ').append(user.vars).append('\n');
                    return text.toString().trim();
                }
                case "rooms": {
                    StringBuilder text = new StringBuilder();
                    for (Room room : rooms.values())
                        text.append(room.id).append(' ').append(room.group).append(' ').append(room.name)
                                .append(' ').append(room.users).append(' ').append(room.vars).append('\n');
                    return text.toString().trim();
                }
                default:
                    return "commands:\n"
                            + " ext <user|room:ID|*> <cmd> [json]     extension response\n"
                            + " event <user|room:ID|*> <type> [json]  any server message (fields as SocketConnection reads them)\n"
                            + " uvar <user> <json> / rvar <roomId> <json>  set variables\n"
                            + " room <group> <name> <maxUsers> [json vars]  create a room, prints its id\n"
                            + " register <mobile> <nickname>   create an account, prints \"id token\"\n"
                            + " code <mobile>                  the verification code sent last\n"
                            + " kick <user> [idle|kick|ban] / drop <user>   disconnect with / without a reason\n"
                            + " minversion <n> / users / rooms";
            }
        } catch (RuntimeException | IOException e) {
            return "error: " + e;
        }
    }

    private List<User> targets(String target) {
        List<User> list = new ArrayList<User>();
        if (target.equals("*")) {
            for (User user : users)
                if (user.zone != null)
                    list.add(user);
        } else if (!target.startsWith("room:")) {
            User user = findUser(target);
            if (user == null)
                throw new IllegalArgumentException("no user " + target);
            list.add(user);
        }
        return list;
    }
}
