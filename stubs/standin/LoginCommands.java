/*
 * STAND-IN part: registration commands of the stand-in game server.
 * "20.21" {mobile, vm}: result 0 code sent (a new 5-digit code, logged and readable by the control
 *   command "code <mobile>"), 1 not a mobile number (09 and 9 digits), 3 more than 5 requests.
 * "20.22" {mobile, code[, name]}: 3 no code was sent, 1 wrong code; right code: known mobile → 0
 *   {id, token}; new mobile without name → 2 (sign-up needed); with a name: 5 invalid name
 *   (3..16 letters, digits, space or _), 4 name taken, else a new account → 0 {id, token}.
 */
package standin;

import games.subra.client.android.DataType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class LoginCommands implements Area {
    static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<String, Integer>();

    @Override
    public void install(StandinServer server) {
        server.on("20.21", (user, params, room) -> {
            String mobile = String.valueOf(params.getString("mobile"));
            int count = requests.containsKey(mobile) ? requests.get(mobile) + 1 : 1;
            DataType out = new DataType();
            if (!mobile.matches("09[0-9]{9}")) {
                out.put("result", 1);
            } else if (count > 5) {
                out.put("result", 3);
            } else {
                requests.put(mobile, count);
                String code = String.valueOf(10000 + server.random.nextInt(90000));
                codes.put(mobile, code);
                server.log("code for " + mobile + " by " + (Integer.valueOf(1).equals(params.getInt("vm")) ? "Telegram" : "SMS") + ": " + code);
                out.put("result", 0);
            }
            server.reply(user, "20.21", out);
        });
        server.on("20.22", (user, params, room) -> {
            String mobile = params.getString("mobile");
            String name = params.getString("name");
            StandinServer.Account account = server.accounts.get(mobile);
            DataType out = new DataType();
            if (!codes.containsKey(mobile)) {
                out.put("result", 3);
            } else if (!codes.get(mobile).equals(params.getString("code"))) {
                out.put("result", 1);
            } else if (account == null && name == null) {
                out.put("result", 2);
            } else if (account == null && !name.matches("[\\p{L}0-9 _]{3,16}")) {
                out.put("result", 5);
            } else if (account == null && nameTaken(server, name)) {
                out.put("result", 4);
            } else {
                if (account == null)
                    account = server.createAccount(mobile, name.trim());
                else
                    account.token = server.newToken();
                codes.remove(mobile);
                requests.remove(mobile);
                out.put("result", 0);
                out.put("id", account.id);
                out.put("token", account.token);
            }
            server.reply(user, "20.22", out);
        });
    }

    private static boolean nameTaken(StandinServer server, String name) {
        for (StandinServer.Account account : server.accounts.values())
            if (account.name.equalsIgnoreCase(name.trim()))
                return true;
        return false;
    }
}
