package games.subra.client.android;

/**
 * Sends the mobile number with the verifier's id.
 */
public class MobileLoginStep extends AbstractLoginStep {
    private String mobile;
    private MessageChannel verifier;

    public MobileLoginStep(Connection connection, EventRegistry dispatcher, TaskDispatcher sender, CredentialStore credentials, String mobile2, MessageChannel verifier2) {
        super(connection, dispatcher, sender, credentials);
        this.mobile = mobile2;
        this.verifier = verifier2;
    }

    @Override
    protected void sendRequest() {
        ParamMap params = new ParamMap();
        params.put("mobile", this.mobile);
        params.put("vm", this.verifier.getId());
        this.connection.send(new ExtensionRequest("20.21", params));
    }

    @Override
    protected boolean handleResponse(ParamMap params) {
        this.sender.post(new StatusFlag(params.getInt("result")));
        return true;
    }
}
