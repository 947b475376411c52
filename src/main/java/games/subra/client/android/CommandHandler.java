/*
 * Turns a mapped event into an execute call with the event's cmd string, its params cast to
 * DataType, and the model.
 */
package games.subra.client.android;

public abstract class CommandHandler<T> implements ResponseMapper<T> {

    @Override
    public Object map(BusEvent event, T model) {
        return execute(event.getArguments().get("cmd").toString(), (DataType) event.getArguments().get("params"), model);
    }

    public abstract Object execute(String cmd, DataType params, T t);
}
