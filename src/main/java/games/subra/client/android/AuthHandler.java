/*
 * Simulates a login flow. Each submit method builds a result object and posts it to the event bus
 * one second later. submitMobile remembers the value it gets unless that value matches one of
 * three fixed codes, which set a StatusFlag state instead. submitCode accepts one fixed code and
 * marks the pin verified only when the remembered value is "1". submitName sets a mode for two
 * fixed names and marks the pin verified for any other name. login then posts ReadyMarker or
 * SyncMarker, depending on that flag.
 */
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
     * Each call makes a new Timer with its own thread, and the message is posted after 1000 ms,
     * not on the caller's thread.
     */
    private void sendDelayed(final Object message) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                eventBus.post(message);
                // The timer's thread ends with its only task.
                timer.cancel();
            }
        }, 1000);
    }

    @Override
    public void login() {
        // ReadyMarker is reported only after submitCode(code) or submitName(nickname) has set pinVerified.
        if (pinVerified)
            sendDelayed(new ReadyMarker());
        else
            sendDelayed(new SyncMarker());
    }

    @Override
    public void submitMobile(String country, MessageChannel responseChannel) {
        // The flag starts at state 0 and stays there for any country value outside the three
        // cases.
        StatusFlag item = new StatusFlag(0);
        switch (country) {
            case "+982":
                item.setState(1);
                break;
            case "+983":
                item.setState(2);
                break;
            case "+984":
                item.setState(3);
                break;
            default:
                // Only unmatched values are stored, so getUsername returns the last such value, or
                // null before any.
                lastCode = country;
                break;
        }
        sendDelayed(item);
    }

    @Override
    public void submitCode(String password) {
        ToggleState item = new ToggleState();
        // A null password throws NullPointerException here.
        item.setCodeAccepted(password.equals("11111"));
        // Written this way so that a lastCode still null compares false instead of throwing.
        if ("1".equals(lastCode)) {
            item.setNameRequired(false);
            pinVerified = true;
        }
        else item.setNameRequired(true);
        sendDelayed(item);
    }

    @Override
    public void submitName(String nickname) {
        ModeFlag item = new ModeFlag(0);
        switch (nickname) {
            case "1234":
                item.setMode(1);
                break;
            case "1212":
                item.setMode(2);
                break;
            // Any nickname other than the two fixed ones marks the pin verified, with mode left at
            // 0.
            default:
                pinVerified = true;
                break;
        }
        sendDelayed(item);
    }

    @Override
    public String getUsername() {
        return lastCode;
    }


}
