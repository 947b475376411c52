/*
 * Base for handlers tied to one controller; event and variable callbacks do nothing unless a
 * subclass overrides them.
 */
package games.subra.client.android;

public abstract class BaseHandler<Module extends BaseController>
        implements RoomVariableListener, EventListener {
    protected Module module;

    public BaseHandler(Module module) {
        this.module = module;
    }

    @Override
    public void onEvent(BusEvent evt) {
    }

    @Override
    public void onVariable(String key, DataType value) {
    }

    /**
     * Relies on the module given to the constructor; a null module makes this throw.
     */
    protected void send(Object request) {
        module.getSender().post(request);
    }
}
