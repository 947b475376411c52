/*
 * Sends entered text as the CODE of a transfer extension request, and registers TransferHandler to
 * receive replies under the same transfer name.
 */
package games.subra.client.android;

public class TransferController extends BaseController implements TextListener {

    public TransferController(Connection connection, EventRegistry dispatcher, TaskDispatcher taskDispatcher) {
        super(connection, dispatcher, taskDispatcher);
        dispatcher.addRoomHandler("", MessageCodes.TRANSFER, new TransferHandler(this));
    }

    @Override
    public void onText(String text) {
        DataType params = new DataType();
        params.put(ParamKeys.CODE, text);
        // Unlike the seat requests, no target room is passed.
        connection.send(new ExtensionRequest(MessageCodes.TRANSFER, params));
    }
}
