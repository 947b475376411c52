package games.subra.client.android;

/**
 * Declares a mapper from a bus event plus a value of type T to a result object.
 */
public interface ResponseMapper<T> {
    public abstract Object map(BusEvent message, T t);
}
