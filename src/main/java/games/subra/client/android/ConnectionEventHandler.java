/*
 * Registers one dispatcher as the bus listener for connection, login, room, user, message,
 * extension, variable, invitation and buddy events, so controllers attach handlers to it instead
 * of to the bus. Everything arriving here goes through EventDispatcher.dispatch, which fans it out
 * to handlers, room variable handlers and subscription groups.
 */
package games.subra.client.android;

public class ConnectionEventHandler extends EventDispatcher {
    private TaskDispatcher taskDispatcher;

    public ConnectionEventHandler(Connection eventBus, TaskDispatcher taskDispatcher) {
        super();
        this.taskDispatcher = taskDispatcher;

        // Each type is subscribed once, in the constructor; a type missing from this list never
        // reaches handlers registered on this dispatcher, whatever key they use.
        eventBus.addEventListener("connection", this);
        eventBus.addEventListener("connectionLost", this);
        eventBus.addEventListener("connectionRetry", this);
        eventBus.addEventListener("connectionResume", this);

        eventBus.addEventListener("login", this);
        eventBus.addEventListener("loginError", this);
        eventBus.addEventListener("logout", this);

        eventBus.addEventListener("roomAdd", this);
        eventBus.addEventListener("roomRemove", this);
        eventBus.addEventListener("roomJoin", this);
        eventBus.addEventListener("roomJoinError", this);

        eventBus.addEventListener("userEnterRoom", this);
        eventBus.addEventListener("userExitRoom", this);
        eventBus.addEventListener("userCountChange", this);

        eventBus.addEventListener("publicMessage", this);
        // extensionResponse events also feed addRoomHandler entries, which are looked up by the
        // event's cmd argument.
        eventBus.addEventListener("extensionResponse", this);
        eventBus.addEventListener("roomVariablesUpdate", this);
        eventBus.addEventListener("userVariablesUpdate", this);
        eventBus.addEventListener("roomGroupSubscribe", this);
        eventBus.addEventListener("roomGroupUnsubscribe", this);
        eventBus.addEventListener("spectatorToPlayer", this);
        eventBus.addEventListener("playerToSpectator", this);
        eventBus.addEventListener("roomNameChange", this);

        // Registration is finished when construction ends, so handlers can be added to this object
        // at any point afterwards.
        eventBus.addEventListener("invitation", this);
        eventBus.addEventListener("invitationReply", this);

        eventBus.addEventListener("buddyListInit", this);
        eventBus.addEventListener("buddyAdd", this);
        eventBus.addEventListener("buddyRemove", this);
        eventBus.addEventListener("buddyOnlineStateChange", this);
        eventBus.addEventListener("buddyVariablesUpdate", this);
    }
}
