/*
 * On the server's add reply, stores the user name and its display name and posts NameAddedEvent; a
 * reply with an err key posts RetryPolicy and changes nothing.
 */
package games.subra.client.android;

public class AddNameHandler extends BaseHandler<NameListController> {
    public AddNameHandler(NameListController module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        if (data.has("err")) {
            send(new RetryPolicy());
            return;
        }
        String username = data.getString("un");
        String name = data.getString("name");
        this.module.getNameMap().put(username, name);
        send(new NameAddedEvent(username, name));
    }
}
