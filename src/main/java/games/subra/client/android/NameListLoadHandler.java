/*
 * Replaces the whole name map with the lst array from the server, then posts NameListLoadedEvent.
 */
package games.subra.client.android;

public class NameListLoadHandler extends BaseHandler<NameListController> {
    public NameListLoadHandler(NameListController module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        // Clearing first drops names missing from the new list; a repeated un in the array keeps
        // the last name.
        this.module.getNameMap().clear();
        AmfValue names = data.getArray("lst");
        for (int i = 0; i < names.size(); i++) {
            this.module.getNameMap().put(names.getObjectAt(i).getString("un"), names.getObjectAt(i).getString("name"));
        }
        send(new NameListLoadedEvent());
    }
}
