/*
 * Turns changes to the own user's variables into events: a photo change, else a name change, else
 * one GameTypeIntPair for each game type whose points changed.
 */
package games.subra.client.android;

import java.util.List;

public class UserVariableHandler extends BaseHandler<UserProfileController>
{
    private GameList roomStore;
    
    public UserVariableHandler(final UserProfileController controller, final GameList roomStore) {
        super(controller);
        this.roomStore = roomStore;
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        final Channel channel = (Channel)event.getArguments().get("user");
        // Updates for other users are ignored.
        if (channel.isItMe()) {
            final List changedVars = (List)event.getArguments().get("changedVars");
            // The branches exclude each other, so an update that changes both photo and name
            // reports only the photo. Points are checked only when neither of them changed.
            if (changedVars.contains("photo")) {
                this.send(new PhotoChangedEvent(channel.getParam("photo").asString()));
            }
            else if (changedVars.contains("name")) {
                this.send(new NicknameChangedEvent(channel.getParam("name").asString()));
            }
            else {
                // Each game type builds the key "point" plus its name, the same form getPoints
                // reads.
                for (final GameType gameType : this.roomStore) {
                    if (changedVars.contains("point" + gameType.getName())) {
                        this.send(new GameTypeIntPair(gameType, channel.getParam("point" + gameType.getName()).asInteger()));
                    }
                }
            }
        }
    }
}
