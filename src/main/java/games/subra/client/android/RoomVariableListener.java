/*
 * Callback that EventDispatcher invokes with an extension cmd key and that response's params.
 */
package games.subra.client.android;

public interface RoomVariableListener {
    void onVariable(String key, DataType data);
}
