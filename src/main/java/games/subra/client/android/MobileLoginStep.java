/*
 * Sends the mobile number with the verifier channel's code as command 20.21 and posts the reply's
 * result unchanged in a StatusFlag. Connecting and registering are inherited from
 * AbstractLoginStep.
 */
package games.subra.client.android;

public class MobileLoginStep extends AbstractLoginStep {
    private String mobile;
    private MessageChannel verifier;

    public MobileLoginStep(Connection connection, EventRegistry dispatcher, TaskDispatcher sender, CredentialStore credentials, String mobile, MessageChannel verifier) {
        super(connection, dispatcher, sender, credentials);
        this.mobile = mobile;
        this.verifier = verifier;
    }

    @Override
    protected void sendRequest() {
        DataType params = new DataType();
        params.put("mobile", this.mobile);
        // The verifier is the channel passed in through LoginFlow.submitMobile.
        params.put("vm", this.verifier.getCode());
        this.connection.send(new ExtensionRequest("20.21", params));
    }

    @Override
    protected String getCommand() {
        return "20.21";
    }

    @Override
    protected boolean handleResponse(DataType params) {
        this.sender.post(new StatusFlag(params.getInt("result")));
        return true;
    }
}
