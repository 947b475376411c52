package games.subra.client.android;

public class ModerationRequestSender extends BaseController implements ExtensionListener {

    public ModerationRequestSender(Client client, EventRegistry registry, TaskDispatcher dispatcher) {
        super(client, registry, dispatcher);
    }

    /**
     * Only flags that are set go into the request; unset flags are left out rather than sent as
     * false. The request is sent even when no flag is set.
     */
    @Override
    public void onExtensionEvent(String playerId, UserFlags flags) {
        DataObject params = new DataObject();
        params.put("un", playerId);
        if (flags.isBadNickname()) {
            params.put("iNick", true);
        }

        if (flags.isBadPicture()) {
            params.put("iPic", true);
        }

        if (flags.isProfane()) {
            params.put("profanity", true);
        }

        if (flags.isCheating()) {
            params.put("cheat", true);
        }

        connection.send(new GameRequest("52", params));
    }
}
