/*
 * Reads the own user's name, nickname, photo and per-game points from the connection's own-user
 * record. It sends photo uploads, name checks and name changes as group 45 extension requests. No
 * reply is awaited here; the handlers registered in the constructor turn the replies, and the own
 * user's variable updates, into events. Each getter falls back to a default when the own user or
 * the parameter is absent.
 */
package games.subra.client.android;

public class UserProfileController extends BaseController implements SessionData
{
    public UserProfileController(final Connection connection, final EventRegistry registry, final TaskDispatcher dispatcher, final GameList gameList) {
        super(connection, registry, dispatcher);
        // The three reply handlers are registered in the requests' group 45, under 50, 49 and 46.
        registry.addHandler("userVariablesUpdate", new UserVariableHandler(this, gameList)).addRoomHandler("45", "50", new NameResultHandler(this)).addRoomHandler("45", "49", new NameCheckErrorHandler(this)).addRoomHandler("45", "46", new PointResultHandler(this));
    }

    @Override
    public String getUsername()
    {
        // Before the own user is known, this returns the literal "unknown".
        String name = "unknown";
        if (this.connection.getMySelf() != null) {
            name = this.connection.getMySelf().getName();
        }
        return name;
    }
    
    @Override
    public String getNickname()
    {
        // Same fallback as getUsername, which here also applies when the own user has no "name"
        // parameter.
        String name = "unknown";
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("name")) {
            name = this.connection.getMySelf().getParam("name").asString();
        }
        return name;
    }
    
    @Override
    public String getPhoto()
    {
        String photo = "";
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("photo")) {
            photo = this.connection.getMySelf().getParam("photo").asString();
        }
        return photo;
    }
    
    @Override
    public int getPoints(final String game) {
        int intValue = 0;
        // The parameter name is "point" followed by the game name, so game "chess" reads
        // "pointchess"; if it is absent, the result is 0.
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("point" + game)) {
            intValue = this.connection.getMySelf().getParam("point" + game).asInteger();
        }
        return intValue;
    }
    
    @Override
    public void uploadPhoto(final byte[] bytes) {
        final DataType params = new DataType();
        params.put("data", bytes);
        // The whole byte array goes into one request under "data", and its size is not checked
        // here.
        this.connection.send(new ExtensionRequest("45.46", params));
    }
    
    @Override
    public void checkName(final String name) {
        final DataType params = new DataType();
        params.put("name", name);
        // checkName and changeName build the same request and differ only in the command, 45.47
        // here and 45.48 below.
        this.connection.send(new ExtensionRequest("45.47", params));
    }
    
    @Override
    public void changeName(final String name) {
        final DataType params = new DataType();
        params.put("name", name);
        this.connection.send(new ExtensionRequest("45.48", params));
    }
}
