package games.subra.client.android;

public class UserProfileController extends BaseController implements SessionData
{
    public UserProfileController(final BaseConnection connection, final EventRegistry registry, final TaskDispatcher dispatcher, final GameList gameList) {
        super(connection, registry, dispatcher);
        // The three reply handlers are registered with an empty group name, under 50, 49 and 46.
        registry.addHandler("userVariablesUpdate", new UserVariableHandler(this, gameList)).addRoomHandler("", "50", new NameResultHandler(this)).addRoomHandler("", "49", new ErrorCodeHandler2(this)).addRoomHandler("", "46", new PointResultHandler(this));
    }

    @Override
    public String getToken()
    {
        // Falls back to "unknown" until the connection knows its own user.
        String name = "unknown";
        if (this.connection.getMySelf() != null) {
            name = this.connection.getMySelf().getName();
        }
        return name;
    }
    
    @Override
    public String getHost()
    {
        String name = "unknown";
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("name")) {
            name = this.connection.getMySelf().getParam("name").getStringValue();
        }
        return name;
    }
    
    @Override
    public String getName()
    {
        // Returns the photo parameter, or an empty string when either the user or the parameter is
        // absent.
        String photo = "";
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("photo")) {
            photo = this.connection.getMySelf().getParam("photo").getStringValue();
        }
        return photo;
    }
    
    @Override
    public int lookupIndex(final String game) {
        int intValue = 0;
        // Points are stored per game under "point" plus the game name. For game "A" the parameter
        // is "pointA", and a missing one gives 0.
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("point" + game)) {
            intValue = this.connection.getMySelf().getParam("point" + game).getIntValue();
        }
        return intValue;
    }
    
    @Override
    public void loadBytes(final byte[] bytes) {
        final ParamObject params = new ParamObject();
        params.putBytes("data", bytes);
        // The bytes are sent as given, under the key data, with command 45.46.
        this.connection.send(new CommandRequest("45.46", params));
    }
    
    @Override
    public void setToken(final String name) {
        final ParamObject params = new ParamObject();
        params.putString("name", name);
        // setToken and setHost build the same request and differ only in the command, 45.47 here
        // and 45.48 below.
        this.connection.send(new CommandRequest("45.47", params));
    }
    
    @Override
    public void setHost(final String name) {
        final ParamObject params = new ParamObject();
        params.putString("name", name);
        this.connection.send(new CommandRequest("45.48", params));
    }
}
