package games.subra.client.android;

import java.util.Timer;
import java.util.TimerTask;

public class AuthHandler implements MessageSender {

    private String lastCode;
    private TaskDispatcher eventBus;
    private boolean pinVerified;

    public AuthHandler(TaskDispatcher eventBus) {
        this.eventBus = eventBus;
        pinVerified = false;
    }

    /**
     * Each message gets its own Timer and is posted on that timer's thread 1000 ms later, never on
     * the caller's thread.
     */
    private void sendDelayed(final Object message) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                eventBus.post(message);
            }
        }, 1000);
    }

    @Override
    public void resume() {
        // ReadyMarker is reported only after verify or submitNickname has set pinVerified.
        if (pinVerified)
            sendDelayed(new ReadyMarker());
        else
            sendDelayed(new SyncMarker());
    }

    @Override
    public void register(String country, MessageChannel responseChannel) {
        StatusFlag item = new StatusFlag(0);
        switch (country) {
            case "+982":
                item.setValue(1);
                break;
            case "+983":
                item.setValue(2);
                break;
            case "+984":
                item.setValue(3);
                break;
            default:
                // lastCode is only assigned here, so the three listed codes leave any earlier
                // value in place.
                lastCode = country;
                break;
        }
        sendDelayed(item);
    }

    @Override
    public void verify(String password) {
        ToggleState item = new ToggleState();
        item.setCodeValid(password.equals("11111"));
        // Signup is skipped and the session verified only when the last stored code is exactly
        // "1"; this is independent of whether the password matched.
        if (lastCode.equals("1")) {
            item.setSignupRequired(false);
            pinVerified = true;
        }
        else item.setSignupRequired(true);
        sendDelayed(item);
    }

    @Override
    public void submitNickname(String nickname) {
        ModeFlag item = new ModeFlag(0);
        switch (nickname) {
            case "1234":
                item.setValue(1);
                break;
            case "1212":
                item.setValue(2);
                break;
            default:
                // Any nickname other than the two listed marks the session verified and reports
                // value 0.
                pinVerified = true;
                break;
        }
        sendDelayed(item);
    }

    @Override
    public String getLastCode() {
        return lastCode;
    }


}
