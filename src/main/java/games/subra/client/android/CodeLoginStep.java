/*
 * Sends the mobile number and verification code as command 20.22, adding a display name in the
 * second round, and turns the reply's result into UI events. On result 0 it stores the returned id
 * and token as user name and password, which SessionLoginStep later sends.
 */
package games.subra.client.android;

public class CodeLoginStep extends AbstractLoginStep {
    private String code;
    private String mobile;
    private String name;

    public CodeLoginStep(Connection connection, EventRegistry dispatcher, TaskDispatcher sender, CredentialStore credentials, String mobile, String code) {
        super(connection, dispatcher, sender, credentials);
        this.mobile = mobile;
        this.code = code;
        // A null name marks the first round, and sendRequest then leaves out the name key.
        this.name = null;
    }

    public CodeLoginStep(Connection connection, EventRegistry dispatcher, TaskDispatcher sender, CredentialStore credentials, String mobile, String code, String name) {
        super(connection, dispatcher, sender, credentials);
        this.mobile = mobile;
        this.code = code;
        this.name = name;
    }

    @Override
    protected void sendRequest() {
        DataType params = new DataType();
        params.put("mobile", this.mobile);
        params.put("code", this.code);
        if (this.name != null) {
            params.put("name", this.name);
        }
        this.connection.send(new ExtensionRequest("20.22", params));
    }

    @Override
    protected String getCommand() {
        return "20.22";
    }

    @Override
    protected boolean handleResponse(DataType params) {
        // Every branch returns true. Result 3 (no valid code to check) and unknown values count as a refused code.
        switch (params.getInt("result")) {
            // Result 0 saves the credentials; the round with a name posts ModeFlag(0), the
            // code-only round posts ToggleState with codeAccepted true.
            case 0:
                this.credentials.setUsername(params.getString("id"));
                this.credentials.setPassword(params.getString("token"));
                if (this.name != null) {
                    this.sender.post(new ModeFlag(0));
                    return true;
                }
                this.sender.post(new ToggleState().setCodeAccepted(true));
                return true;
            case 1:
                this.sender.post(new ToggleState().setCodeAccepted(false));
                return true;
            // Result 2 accepts the code but asks for a name, which LoginFlow.submitName sends by
            // resending the same code with that name.
            case 2:
                this.sender.post(new ToggleState().setCodeAccepted(true).setNameRequired(true));
                return true;
            case 3:
            default:
                this.sender.post(new ToggleState().setCodeAccepted(false));
                return true;
            case 4:
                this.sender.post(new ModeFlag(1));
                return true;
            case 5:
                this.sender.post(new ModeFlag(2));
                return true;
        }
    }
}
