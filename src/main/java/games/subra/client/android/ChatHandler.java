/*
 * Turns an incoming chat variable into a MessageEntry: it resolves the sender by the UN field,
 * appends the entry to the RoomManager's message list and sends it on inside an EntryHolder.
 */
package games.subra.client.android;

public class ChatHandler extends BaseHandler<RoomManager> {

    public ChatHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onVariable(String command, DataType data) {
        String un = data.getString(ParamKeys.UN);
        String name = data.getString(ParamKeys.NAME);
        String msg = data.getString(ParamKeys.MSG);
        ThreadInfo info = module.findById(un);
        // An unknown sender gets a fresh ThreadInfo built from the payload, which this handler
        // keeps only inside the entry.
        if (info == null) {
            info = new ThreadInfo(un, name);
        }
        MessageEntry entry = new MessageEntry(info, msg);
        module.getMessageEntries().add(entry);
        send(new EntryHolder(entry));
    }
}
