/*
 * Converts the RESULT integer of a transfer reply into a TransferResult and sends it inside a
 * TransferResultHolder.
 */
package games.subra.client.android;

public class TransferHandler extends BaseHandler<TransferController> {
    public TransferHandler(TransferController controller) {
        super(controller);
    }

    @Override
    public void onVariable(String name, DataType params) {
        send(new TransferResultHolder(TransferResult.fromCode(params.getInt(ParamKeys.RESULT))));
    }
}
