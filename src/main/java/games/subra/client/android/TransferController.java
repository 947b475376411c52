package games.subra.client.android;

public class TransferController extends BaseController implements TextListener {

    public TransferController(ServerConnection connection, EventRegistry dispatcher, TaskDispatcher taskDispatcher) {
        super(connection, dispatcher, taskDispatcher);
        dispatcher.addRoomHandler("", MessageCodes.TRANSFER, new TransferHandler(this));
    }

    @Override
    public void onText(String text) {
        RequestParams params = new RequestParams();
        params.put(ParamKeys.CODE, text);
        // Sent without a room. The reply comes back under the same code to the transfer handler
        // registered above.
        connection.send(new ServerRequest(MessageCodes.TRANSFER, params));
    }
}
