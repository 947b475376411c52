/*
 * STAND-IN part: buddy commands of the stand-in game server. Buddy lists are the accounts' lists;
 * a stranger who writes to a user becomes a temporary ("local") buddy of that user.
 * "29.33" {buddy}: a buddy request, or the acceptance of the peer's pending request (both become
 *   buddies: buddyAdd to each); errors "29.36" {err}: 6 own name, 7 already a buddy or already
 *   requested, 8 no such user or blocked. A new request goes to both users as "29.33"
 *   {sender, receiver, buddy: the peer's name, time}.
 * "29.34" {buddy}: removes the buddy from the own list (buddyRemove).
 * "29.35" {buddy}: blocks the user: its pending request is rejected ("29.35" to both), a temporary
 *   buddy goes away, and its messages and requests are refused from then on.
 * "30.31" {buddy, msg}: "30.30" {sender, receiver, msg, time} to both; kept for an offline
 *   receiver and sent at its next login as "30.32" {lst: [{from, msg, time}]}.
 * "30.38" {buddy, status}: typing, passed on to the buddy as {buddy: sender, status}.
 * "37" {buddy}: the buddy's data again as buddyVariablesUpdate.
 * At login: buddyListInit, "29.32" {lst} pending requests, "30.32" kept messages; buddies hear of
 * logins, logouts and room changes (buddyOnlineStateChange / buddyVariablesUpdate).
 */
package standin;

import games.subra.client.android.AmfValue;
import games.subra.client.android.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class BuddyCommands implements Area {
    /** Pending requests: {from, to, time}. */
    private final List<Object[]> requests = new CopyOnWriteArrayList<Object[]>();
    private final Map<String, Set<String>> temporary = new ConcurrentHashMap<String, Set<String>>();
    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<String, Set<String>>();
    private final Map<String, AmfValue> kept = new ConcurrentHashMap<String, AmfValue>();
    private StandinServer server;

    @Override
    public void install(StandinServer server) {
        this.server = server;
        server.on("29.33", (user, params, room) -> request(user, params.getString("buddy")));
        server.on("29.34", (user, params, room) -> {
            String buddy = params.getString("buddy");
            user.account.buddies.remove(buddy);
            set(temporary, user.name).remove(buddy);
            DataType message = StandinServer.message("buddyRemove");
            message.put("n", buddy);
            server.event(user, message);
        });
        server.on("29.35", (user, params, room) -> block(user, params.getString("buddy")));
        server.on("30.31", (user, params, room) -> message(user, params.getString("buddy"), params.getString("msg")));
        server.on("30.38", (user, params, room) -> {
            StandinServer.User buddy = server.findUser(params.getString("buddy"));
            if (buddy != null && !set(blocked, buddy.name).contains(user.name)) {
                DataType out = new DataType();
                out.put("buddy", user.name);
                out.put("status", Boolean.TRUE.equals(params.getBool("status")));
                server.reply(buddy, "30.38", out);
            }
        });
        server.on("37", (user, params, room) -> buddyEvent(user, "buddyVariablesUpdate", params.getString("buddy"), false));
        server.userHooks.add((user, what) -> {
            if (user.account == null)
                return;
            if (what.equals("login"))
                login(user);
            String type = what.equals("login") || what.equals("logout") ? "buddyOnlineStateChange" : "buddyVariablesUpdate";
            for (StandinServer.Account account : new ArrayList<StandinServer.Account>(server.accounts.values())) {
                StandinServer.User other = server.findUser(account.id);
                if (other != null && other != user && (account.buddies.contains(user.name) || set(temporary, account.id).contains(user.name))) {
                    DataType message = StandinServer.message(type);
                    message.put("b", buddyData(user.name, !account.buddies.contains(user.name), what.equals("logout")));
                    message.put("cv", new ArrayList<String>());
                    server.event(other, message);
                }
            }
        });
    }

    private void login(StandinServer.User user) {
        DataType init = StandinServer.message("buddyListInit");
        AmfValue list = new AmfValue();
        for (String buddy : user.account.buddies)
            list.add(buddyData(buddy, false, false));
        for (String buddy : set(temporary, user.name))
            list.add(buddyData(buddy, true, false));
        init.put("bl", list);
        server.event(user, init);
        AmfValue pending = new AmfValue();
        for (Object[] request : requests)
            if (request[0].equals(user.name) || request[1].equals(user.name))
                pending.add(requestData(request, user));
        DataType out = new DataType();
        out.put("lst", pending);
        server.reply(user, "29.32", out);
        AmfValue messages = kept.remove(user.name);
        if (messages != null) {
            DataType history = new DataType();
            history.put("lst", messages);
            server.reply(user, "30.32", history);
        }
    }

    private void request(StandinServer.User user, String name) {
        Object[] theirs = find(name, user.name);
        int err = 0;
        if (user.name.equals(name))
            err = 6;
        else if (server.accountById(name) == null || set(blocked, name).contains(user.name))
            err = 8;
        else if (user.account.buddies.contains(name) || find(user.name, name) != null)
            err = 7;
        if (err != 0) {
            DataType out = new DataType();
            out.put("err", err);
            server.reply(user, "29.36", out);
        } else if (theirs != null) {
            // Accepting the peer's request: both lists gain the other.
            requests.remove(theirs);
            user.account.buddies.add(name);
            server.accountById(name).buddies.add(user.name);
            set(temporary, user.name).remove(name);
            set(temporary, name).remove(user.name);
            buddyEvent(user, "buddyAdd", name, false);
            StandinServer.User peer = server.findUser(name);
            if (peer != null)
                buddyEvent(peer, "buddyAdd", user.name, false);
        } else {
            Object[] request = {user.name, name, System.currentTimeMillis()};
            requests.add(request);
            server.reply(user, "29.33", requestData(request, user));
            StandinServer.User peer = server.findUser(name);
            if (peer != null)
                server.reply(peer, "29.33", requestData(request, peer));
        }
    }

    private void block(StandinServer.User user, String name) {
        set(blocked, user.name).add(name);
        Object[] theirs = find(name, user.name);
        if (theirs != null) {
            requests.remove(theirs);
            server.reply(user, "29.35", requestData(theirs, user));
            StandinServer.User peer = server.findUser(name);
            if (peer != null)
                server.reply(peer, "29.35", requestData(theirs, peer));
        }
        if (set(temporary, user.name).remove(name)) {
            DataType message = StandinServer.message("buddyRemove");
            message.put("n", name);
            server.event(user, message);
        }
    }

    private void message(StandinServer.User user, String name, String text) {
        DataType out = new DataType();
        out.put("sender", user.name);
        out.put("receiver", name);
        out.put("msg", text);
        out.put("time", System.currentTimeMillis());
        server.reply(user, "30.30", out);
        if (server.accountById(name) == null || set(blocked, name).contains(user.name))
            return;
        if (!server.accountById(name).buddies.contains(user.name) && set(temporary, name).add(user.name)) {
            StandinServer.User peer = server.findUser(name);
            if (peer != null)
                buddyEvent(peer, "buddyAdd", user.name, true);
        }
        StandinServer.User peer = server.findUser(name);
        if (peer != null) {
            server.reply(peer, "30.30", out);
        } else {
            DataType line = new DataType();
            line.put("from", user.name);
            line.put("msg", text);
            line.put("time", out.getLong("time"));
            kept.computeIfAbsent(name, k -> new AmfValue()).add(line);
        }
    }

    private void buddyEvent(StandinServer.User user, String type, String name, boolean local) {
        DataType message = StandinServer.message(type);
        message.put("b", buddyData(name, local, false));
        message.put("cv", new ArrayList<String>());
        server.event(user, message);
    }

    /**
     * [id, name, active, [[variable name, type, value]...], local] as BuddyImpl.decode reads it;
     * gone: the buddy is leaving, so it counts as offline.
     */
    private AmfValue buddyData(String name, boolean local, boolean gone) {
        StandinServer.Account account = server.accountById(name);
        StandinServer.User online = gone ? null : server.findUser(name);
        AmfValue vars = new AmfValue();
        vars.add(variable("$__BV_NICKNAME__", 4, account != null ? account.name : name));
        vars.add(variable("$__BV_ONLINE__", 1, online != null));
        vars.add(variable("$photo", 4, online != null && online.vars.getString("photo") != null ? online.vars.getString("photo") : ""));
        if (online != null && online.lastRoom() != null)
            vars.add(variable("room", 4, online.lastRoom().name));
        AmfValue data = new AmfValue();
        data.add(name.hashCode() & Integer.MAX_VALUE);
        data.add(name);
        data.add(online != null);
        data.add(vars);
        data.add(local);
        return data;
    }

    private static AmfValue variable(String name, int type, Object value) {
        AmfValue variable = new AmfValue();
        variable.add(name);
        variable.add((byte) type);
        variable.add(value);
        return variable;
    }

    private DataType requestData(Object[] request, StandinServer.User to) {
        String peer = request[0].equals(to.name) ? (String) request[1] : (String) request[0];
        StandinServer.Account account = server.accountById(peer);
        DataType data = new DataType();
        data.put("sender", request[0]);
        data.put("receiver", request[1]);
        data.put("buddy", account != null ? account.name : peer);
        data.put("time", request[2]);
        return data;
    }

    private Object[] find(String from, String to) {
        for (Object[] request : requests)
            if (request[0].equals(from) && request[1].equals(to))
                return request;
        return null;
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }
}
