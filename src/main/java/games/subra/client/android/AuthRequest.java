/*
 * Builds an authentication request whose parameters are all set once in the constructor, so its
 * validate and addParameters hooks do nothing.
 */
package games.subra.client.android;

public class AuthRequest extends BaseRequest {

    public final static String maxSizeKey = "ms";
    public final static String tokenKey = "tk";
    public final static String apiKey = "api";
    public final static String contentTypeKey = "ct";
    public final static String routeKey = "rt";
    public final static String clientKey = "cl";


    public AuthRequest(String api, String route, String client) {
        super(0);

        params.put(apiKey, api);
        params.put(clientKey, client);
        params.put("bin", true);

        // The two-argument constructor passes a null route, and a null route leaves the route key
        // out of the parameters.
        if (route != null) {
            params.put(routeKey, route);
        }
    }

    public AuthRequest(String api, String client) {
        this(api, null, client);
    }

    @Override
    public void validate(Connection clientContext) {
    }

    @Override
    public void addParameters(Connection clientContext) {
    }
}
