/*
 * Stores the server-confirmed group id on the controller, then sends that same id out in a
 * TextHolder.
 */
package games.subra.client.android;

public class RoomGroupSubscribeHandler extends BaseHandler<LobbyRoomsController>
{
    public RoomGroupSubscribeHandler(final LobbyRoomsController controller) {
        super(controller);
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        // Calling toString stores a non-string id in its text form.
        this.module.setGroupId(event.getArguments().get("groupId").toString());
        this.send(new TextHolder(this.module.getGroupId()));
    }
}
