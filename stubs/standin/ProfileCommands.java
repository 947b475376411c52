/*
 * STAND-IN part: profile, name list, report, ignore, ranking, VIP plan and transfer commands of the
 * stand-in game server. A player's numbers are its user variables, kept per account between
 * sessions: "point<game>" total, "wpoint<game>" this week, "lwpoint<game>" last week,
 * "leaves<game>", "viptime"; a test sets them with the control command "uvar".
 * "45.17" {un, game}: the player's profile {game, name, photo, totalpoints, point, leaves}.
 * "45.46" {data}: photo upload, "45.46" {result}: 0 stored (variable "photo" = "<id>_<n>"),
 *   11 larger than 100000 bytes, 12 empty.
 * "45.47" {name}: name check, "45.49" {err}: 0 free, 4 taken, 5 not 4..16 letters, digits, . - _ or
 *   space; "45.48" {name}: the same checks, then the name is changed: "45.50" {name}.
 * "51.25" {un} / "51.26" {lst}: name list add ({un, name}, or {err} for an unknown user) / remove;
 *   the list is sent at login as "51.32" {lst: [{un, name}]}.
 * "52" {un, iNick, iPic, profanity, cheat[, ban]}: logged; a moderator's (variable "mod") ban clears
 *   the photo or renames the player.   "53.54" / "53.55" {un}: ignore list add / remove.
 * "28" {game, lut}: rankings of all accounts, lst0 this week and lst1 last week, by points.
 * "39.44" {lst}: the plans, sent at login; "39.41" {planId}: an order, answered "39.42" {planId,
 *   url}. Payment completion "39.43" {planId} comes only from the control input
 *   ("ext <user> 39.43 {...}"): nothing here marks an order paid.
 * "transfer" {code}: result 0 when the code is another account's token (moved once), 2 when that
 *   code was used before, 1 otherwise.
 */
package standin;

import games.subra.client.android.AmfValue;
import games.subra.client.android.DataType;
import games.subra.client.android.LevelCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ProfileCommands implements Area {
    private static final int[][] PLANS = {{1, 30, 50000, 0}, {2, 90, 135000, 10}, {3, 180, 240000, 20}};
    private final Map<String, DataType> stored = new ConcurrentHashMap<String, DataType>();
    private final Map<String, Map<String, String>> names = new ConcurrentHashMap<String, Map<String, String>>();
    private final Map<String, Set<String>> ignored = new ConcurrentHashMap<String, Set<String>>();
    private final Set<String> transferred = ConcurrentHashMap.newKeySet();
    private StandinServer server;
    private int orders;
    private int photos;

    @Override
    public void install(StandinServer server) {
        this.server = server;
        server.loginHooks.add((user, vars) -> {
            DataType kept = stored.get(user.name);
            if (kept != null)
                for (String key : kept.getKeys())
                    vars.put(key, kept.get(key));
        });
        server.userHooks.add((user, what) -> {
            if (user.account == null)
                return;
            if (what.equals("logout"))
                stored.put(user.name, user.vars);
            if (!what.equals("login"))
                return;
            DataType list = new DataType();
            list.put("lst", nameList(user));
            server.reply(user, "51.32", list);
            AmfValue plans = new AmfValue();
            for (int[] plan : PLANS) {
                DataType data = new DataType();
                data.put("planId", plan[0]);
                data.put("days", plan[1]);
                data.put("price", plan[2]);
                data.put("discount", plan[3]);
                plans.add(data);
            }
            DataType out = new DataType();
            out.put("lst", plans);
            server.reply(user, "39.44", out);
        });
        server.on("45.17", (user, params, room) -> {
            String game = params.getString("game");
            DataType vars = vars(params.getString("un"));
            DataType out = new DataType();
            out.put("game", game);
            out.put("name", vars.getString("name"));
            out.put("photo", vars.has("photo") ? vars.getString("photo") : "");
            out.put("totalpoints", number(vars, "point" + game));
            out.put("point", number(vars, "wpoint" + game));
            out.put("leaves", number(vars, "leaves" + game));
            server.reply(user, "45.17", out);
        });
        server.on("45.46", (user, params, room) -> {
            byte[] data = params.getBytes("data");
            int result = data == null || data.length == 0 ? 12 : data.length > 100000 ? 11 : 0;
            if (result == 0) {
                DataType vars = new DataType();
                vars.put("photo", user.name + "_" + (++photos));
                server.setUserVariables(user, vars);
            }
            DataType out = new DataType();
            out.put("result", result);
            server.reply(user, "45.46", out);
        });
        server.on("45.47", (user, params, room) -> {
            DataType out = new DataType();
            out.put("err", nameError(user, params.getString("name")));
            server.reply(user, "45.49", out);
        });
        server.on("45.48", (user, params, room) -> {
            String name = params.getString("name");
            DataType out = new DataType();
            int err = nameError(user, name);
            if (err != 0) {
                out.put("err", err);
                server.reply(user, "45.49", out);
                return;
            }
            user.account.name = name.trim();
            DataType vars = new DataType();
            vars.put("name", user.account.name);
            server.setUserVariables(user, vars);
            out.put("name", user.account.name);
            server.reply(user, "45.50", out);
        });
        server.on("51.25", (user, params, room) -> {
            String un = params.getString("un");
            StandinServer.Account account = server.accountById(un);
            DataType out = new DataType();
            if (account == null) {
                out.put("err", 1);
            } else {
                names.computeIfAbsent(user.name, k -> new ConcurrentHashMap<String, String>()).put(un, account.name);
                out.put("un", un);
                out.put("name", account.name);
            }
            server.reply(user, "51.25", out);
        });
        server.on("51.26", (user, params, room) -> {
            List<String> list = params.getStringCollection("lst");
            names.computeIfAbsent(user.name, k -> new ConcurrentHashMap<String, String>()).keySet().removeAll(list);
            DataType out = new DataType();
            out.put("lst", list);
            server.reply(user, "51.26", out);
        });
        server.on("52", (user, params, room) -> {
            String un = params.getString("un");
            server.log("report of " + un + " by " + user + ": " + params);
            StandinServer.Account target = server.accountById(un);
            if (Boolean.TRUE.equals(params.getBool("ban")) && Boolean.TRUE.equals(user.vars.getBool("mod")) && target != null) {
                DataType vars = new DataType();
                if (Boolean.TRUE.equals(params.getBool("iPic")))
                    vars.put("photo", "");
                if (Boolean.TRUE.equals(params.getBool("iNick"))) {
                    target.name = "user" + target.id.substring(1);
                    vars.put("name", target.name);
                }
                StandinServer.User online = server.findUser(un);
                if (online != null)
                    server.setUserVariables(online, vars);
                else
                    for (String key : vars.getKeys())
                        stored.computeIfAbsent(un, k -> new DataType()).put(key, vars.get(key));
            }
        });
        server.on("53.54", (user, params, room) ->
                ignored.computeIfAbsent(user.name, k -> ConcurrentHashMap.newKeySet()).add(params.getString("un")));
        server.on("53.55", (user, params, room) ->
                ignored.computeIfAbsent(user.name, k -> ConcurrentHashMap.newKeySet()).remove(params.getString("un")));
        server.on("28", (user, params, room) -> {
            String game = params.getString("game");
            DataType out = new DataType();
            out.put("game", game);
            out.put("lut", System.currentTimeMillis());
            out.put("lst0", ranking("wpoint" + game, "point" + game));
            out.put("lst1", ranking("lwpoint" + game, "point" + game));
            server.reply(user, "28", out);
        });
        server.on("39.41", (user, params, room) -> {
            Integer planId = params.getInt("planId");
            DataType out = new DataType();
            out.put("planId", planId);
            out.put("url", "https://pay.invalid/order?id=" + (++orders) + "&plan=" + planId + "&user=" + user.name);
            server.log("order " + orders + " of plan " + planId + " by " + user + ": unpaid");
            server.reply(user, "39.42", out);
        });
        server.on("transfer", (user, params, room) -> {
            String code = params.getString("code");
            int result = 1;
            if (transferred.contains(code)) {
                result = 2;
            } else {
                for (StandinServer.Account account : new ArrayList<StandinServer.Account>(server.accounts.values()))
                    if (account != user.account && account.token.equals(code) && transferred.add(code))
                        result = 0;
            }
            DataType out = new DataType();
            out.put("result", result);
            server.reply(user, "transfer", out);
        });
    }

    /** The variables of a player: its session's when online, else the ones kept from its last. */
    private DataType vars(String name) {
        StandinServer.User user = server.findUser(name);
        if (user != null)
            return user.vars;
        DataType vars = stored.containsKey(name) ? stored.get(name) : new DataType();
        StandinServer.Account account = server.accountById(name);
        vars.put("name", account != null ? account.name : name);
        return vars;
    }

    private static int number(DataType vars, String key) {
        return vars.getInt(key) != null ? vars.getInt(key) : 0;
    }

    private int nameError(StandinServer.User user, String name) {
        if (name == null || !name.trim().matches("[\\p{L}0-9 ._\\-]{4,16}"))
            return 5;
        for (StandinServer.Account account : server.accounts.values())
            if (account != user.account && account.name.equalsIgnoreCase(name.trim()))
                return 4;
        return 0;
    }

    private AmfValue nameList(StandinServer.User user) {
        AmfValue list = new AmfValue();
        Map<String, String> map = names.get(user.name);
        if (map != null)
            for (Map.Entry<String, String> entry : map.entrySet()) {
                DataType data = new DataType();
                data.put("un", entry.getKey());
                data.put("name", entry.getValue());
                list.add(data);
            }
        return list;
    }

    /** Every account with points under key, most first: {un, name, photo, point, level}. */
    private AmfValue ranking(String key, String totalKey) {
        List<DataType> rows = new ArrayList<DataType>();
        for (StandinServer.Account account : new ArrayList<StandinServer.Account>(server.accounts.values())) {
            DataType vars = vars(account.id);
            if (number(vars, key) <= 0)
                continue;
            DataType row = new DataType();
            row.put("un", account.id);
            row.put("name", account.name);
            row.put("photo", vars.has("photo") ? vars.getString("photo") : "");
            row.put("point", number(vars, key));
            row.put("level", LevelCalculator.levelFromPoints(number(vars, totalKey)));
            rows.add(row);
        }
        rows.sort((a, b) -> b.getInt("point") - a.getInt("point"));
        AmfValue list = new AmfValue();
        for (DataType row : rows)
            list.add(row);
        return list;
    }
}
