/*
 * STAND-IN part: the room commands of the stand-in game server (lobby, seats, room chat, room
 * settings, moderation, abort vote). The game itself is not played here: game steps, results and
 * the end of a game come through the control input.
 * "5" {game, locked, chat_enable, level, params}: a room in the group <game>, named after its
 *   creator's nickname, with those room variables (params spread over the game's option names)
 *   and "photo" = the creator's photo; the creator joins it as a spectator.
 * "6.7" {pid}: a spectator takes the free seat pid (0-based), playerId pid + 1.
 * "6.8": a player stands up (playerId 0) and is no longer ready.
 * "6.9" {ready}: user variable "ready" set or removed; once every seat of the game is taken and
 *   ready, room variable "started" = true and the ready flags are removed.
 * "1.18" {msg, isBad}: "1.18" {un, name, msg} to every user of the room, unless chat is disabled.
 * "1.10" {as "5"} from the host (the user named as the room): the room variables are set; a new
 *   game frees every seat.
 * "1.11" {un} from the host: "1.11" to that user, who leaves the room and may not join it again
 *   (roomJoinError 40).
 * "2.abort" {abort}: "2.abort" {pid, abort} to the room, pid being the sender's seat.
 * A room made by "5" is removed when its last user leaves it; when its host leaves it, it is
 *   renamed after the first remaining user ("roomNameChange"), who becomes its host.
 */
package standin;

import games.subra.client.android.AmfValue;
import games.subra.client.android.DataType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class RoomCommands implements Area {
    private static final Map<String, Integer> SEATS = new HashMap<String, Integer>();
    private static final Map<String, List<String>> OPTIONS = new HashMap<String, List<String>>();

    static {
        SEATS.put("hokm", 4);
        SEATS.put("shelem", 4);
        SEATS.put("hearts", 4);
        SEATS.put("pasur", 2);
        SEATS.put("bg", 2);
        OPTIONS.put("hokm", Arrays.asList("point", "SN"));
        OPTIONS.put("shelem", Arrays.asList("point", "joker"));
        OPTIONS.put("bg", Arrays.asList("point"));
    }

    private final Set<Integer> userRooms = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Set<String>> kicked = new ConcurrentHashMap<Integer, Set<String>>();

    @Override
    public void install(StandinServer server) {
        server.on("5", (user, params, room) -> {
            DataType vars = settings(params);
            vars.put("photo", user.vars.get("photo"));
            String game = params.getString("game");
            StandinServer.Room made = server.createRoom(game, user.vars.getString("name"), seats(game), 10, vars);
            userRooms.add(made.id);
            server.join(user, made, true);
        });
        server.on("6.7", (user, params, room) -> {
            int playerId = params.getInt("pid") + 1;
            if (room != null && seat(user, room) == 0 && playerId <= seats(game(room))
                    && seatHolder(room, playerId) == null) {
                server.setPlayerId(user, room, playerId);
            }
        });
        server.on("6.8", (user, params, room) -> {
            if (room != null && seat(user, room) > 0) {
                server.setPlayerId(user, room, 0);
                ready(server, user, false);
            }
        });
        server.on("6.9", (user, params, room) -> {
            if (room == null || seat(user, room) == 0) {
                return;
            }
            ready(server, user, Boolean.TRUE.equals(params.getBool("ready")));
            for (int playerId = 1; playerId <= seats(game(room)); playerId++) {
                StandinServer.User player = seatHolder(room, playerId);
                if (player == null || !Boolean.TRUE.equals(player.vars.get("ready"))) {
                    return;
                }
            }
            DataType started = new DataType();
            started.put("started", true);
            server.setRoomVariables(room, started);
            for (StandinServer.User player : room.users) {
                if (seat(player, room) > 0) {
                    ready(server, player, false);
                }
            }
        });
        server.on("1.18", (user, params, room) -> {
            if (room != null && !Boolean.FALSE.equals(room.vars.get("chat_enable"))) {
                DataType line = new DataType();
                line.put("un", user.name);
                line.put("name", user.vars.getString("name"));
                line.put("msg", params.getString("msg"));
                server.send(room, "1.18", line);
            }
        });
        server.on("1.10", (user, params, room) -> {
            if (room == null || !isHost(user, room)) {
                return;
            }
            boolean newGame = !params.getString("game").equals(game(room));
            server.setRoomVariables(room, settings(params));
            if (newGame) {
                for (StandinServer.User player : room.users) {
                    if (seat(player, room) > 0) {
                        server.setPlayerId(player, room, 0);
                        ready(server, player, false);
                    }
                }
            }
        });
        server.on("1.11", (user, params, room) -> {
            StandinServer.User target = server.findUser(params.getString("un"));
            if (room != null && isHost(user, room) && target != null && room.users.contains(target)) {
                kicked.computeIfAbsent(room.id, id -> ConcurrentHashMap.newKeySet()).add(target.name);
                server.reply(target, "1.11", new DataType());
                server.leave(target, room);
            }
        });
        server.on("2.abort", (user, params, room) -> {
            if (room != null && seat(user, room) > 0) {
                DataType vote = new DataType();
                vote.put("pid", seat(user, room) - 1);
                vote.put("abort", params.getBool("abort"));
                server.send(room, "2.abort", vote);
            }
        });
        server.joinRules.add((user, room) ->
                kicked.containsKey(room.id) && kicked.get(room.id).contains(user.name) ? 40 : 0);
        server.userHooks.add((user, what) -> {
            if (what.equals("leave")) {
                for (Integer id : userRooms) {
                    StandinServer.Room room = server.findRoom(id);
                    if (room != null && room.users.isEmpty()) {
                        userRooms.remove(id);
                        server.removeRoom(room);
                    } else if (room != null && isHost(user, room) && !room.users.contains(user)) {
                        server.renameRoom(room, room.users.get(0).vars.getString("name"));
                    }
                }
            }
        });
    }

    /** The room variables of a settings request; option values go under the game's option names. */
    private static DataType settings(DataType params) {
        DataType vars = new DataType();
        vars.put("game", params.getString("game"));
        vars.put("locked", params.getBool("locked"));
        vars.put("chat_enable", params.getBool("chat_enable"));
        vars.put("level", params.getInt("level"));
        List<String> names = OPTIONS.get(params.getString("game"));
        AmfValue values = params.getArray("params");
        for (int i = 0; names != null && values != null && i < names.size() && i < values.size(); i++) {
            vars.put(names.get(i), values.getInt(i));
        }
        return vars;
    }

    private static void ready(StandinServer server, StandinServer.User user, boolean ready) {
        DataType vars = new DataType();
        vars.put("ready", ready ? Boolean.TRUE : null);
        server.setUserVariables(user, vars);
    }

    private static String game(StandinServer.Room room) {
        return room.vars.get("game") != null ? room.vars.getString("game") : room.group;
    }

    private static int seats(String game) {
        return SEATS.containsKey(game) ? SEATS.get(game) : 4;
    }

    private static boolean isHost(StandinServer.User user, StandinServer.Room room) {
        return room.name.equals(user.vars.getString("name"));
    }

    /** The user's playerId in the room: 0 for a spectator or a user not in it. */
    private static int seat(StandinServer.User user, StandinServer.Room room) {
        Integer playerId = user.playerIds.get(room);
        return playerId == null ? 0 : playerId;
    }

    private static StandinServer.User seatHolder(StandinServer.Room room, int playerId) {
        for (StandinServer.User user : room.users) {
            if (seat(user, room) == playerId) {
                return user;
            }
        }
        return null;
    }
}
