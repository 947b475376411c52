/*
 * Removes the listed user names from the name map and posts one ChatName for each, including names
 * that were not in the map.
 */
package games.subra.client.android;

import java.util.Collection;

public class NameRemoveHandler extends BaseHandler<NameListController> {
    public NameRemoveHandler(NameListController module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        Collection<String> usernames = data.getStringCollection("lst");
        this.module.getNameMap().keySet().removeAll(usernames);
        for (String username : usernames) {
            send(new ChatName(username));
        }
    }
}
