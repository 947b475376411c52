package games.subra.client.android;

public class NameListLoadHandler extends BaseHandler<NameListController> {
    public NameListLoadHandler(NameListController module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        this.module.getNameMap().clear();
        AmfValue log = data.getArray("lst");
        for (int i = 0; i < log.size(); i++) {
            this.module.getNameMap().put(log.getObjectAt(i).getString("un"), log.getObjectAt(i).getString("name"));
        }
        send(new NameListLoadedEvent());
    }
}
