/*
 * Sends moderation requests as extension "52" with the target's user name in "un". Reports carry
 * one entry per raised flag, and bans add "ban". Moderator status is read from the own user's
 * variables.
 */
package games.subra.client.android;

public class ModerationRequestSender extends BaseController implements ExtensionListener {

    public ModerationRequestSender(Connection client, EventRegistry registry, TaskDispatcher dispatcher) {
        super(client, registry, dispatcher);
    }

    @Override
    public void report(String playerId, UserFlags flags) {
        DataType params = new DataType();
        params.put("un", playerId);
        // Only raised flags are added; a flag that is off is left out rather than sent as false,
        // so a report with no flags carries only "un".
        if (flags.isBadName()) {
            params.put("iNick", true);
        }

        if (flags.isBadPicture()) {
            params.put("iPic", true);
        }

        if (flags.isProfanity()) {
            params.put("profanity", true);
        }

        if (flags.isCheating()) {
            params.put("cheat", true);
        }

        connection.send(new ExtensionRequest("52", params));
    }

    /**
     * The own user variable "mod" marks a moderator.
     */
    @Override
    public boolean isModerator() {
        Channel me = connection.getMySelf();
        // A missing own user, or one without "mod", counts as not a moderator.
        return me != null && me.hasParam("mod") && me.getParam("mod").asBoolean();
    }

    /**
     * A moderator's ban is the report request with the "ban" flag.
     */
    @Override
    public void banImage(String playerId) {
        DataType params = new DataType();
        params.put("un", playerId);
        params.put("iPic", true);
        params.put("ban", true);
        connection.send(new ExtensionRequest("52", params));
    }

    @Override
    public void banNickname(String playerId) {
        DataType params = new DataType();
        params.put("un", playerId);
        params.put("iNick", true);
        params.put("ban", true);
        connection.send(new ExtensionRequest("52", params));
    }
}
