package games.subra.client.android;

public class AuthRequest extends BaseRequest {

    public final static String maxSizeKey = "ms";
    public final static String tokenKey = "tk";
    public final static String apiKey = "api";
    public final static String contentTypeKey = "ct";
    public final static String routeKey = "rt";
    public final static String clientKey = "cl";


    /**
     * Unlike the other requests, parameters are filled in the constructor, so addParameters adds
     * nothing. api and client are always sent; route is sent only when non-null.
     */
    public AuthRequest(String api, String route, String client) {
        super(0);

        params.putString(apiKey, api);
        params.putString(clientKey, client);
        params.putBool("bin", true);

        if (route != null) {
            params.putString(routeKey, route);
        }
    }

    public AuthRequest(String api, String client) {
        this(api, null, client);
    }

    @Override
    public void validate(ClientContext clientContext) {
    }

    @Override
    public void addParameters(ClientContext clientContext) {
    }
}
