/*
 * Login runs as a small state machine: step records which prompt is on screen, onSubmit sends the
 * input to the MessageSender by that step, and the @EventSubscriber handlers pick the next step
 * through showStep. showWaiting disables the button while a request is out, and only showStep
 * enables it again, so each prompt sends one request until a result, error or ready event arrives.
 */
package games.subra.client.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The launcher. Starts the login service (LoginFlow): stored credentials log in at once; without
 * them it asks for the mobile number, the verification code and, for a new player, a nickname,
 * and shows each result. Opens the lobby once the session is ready.
 */
public class SplashActivity extends BaseActivity {
    /**
     * STEP_RETRY is also what the default branch of onSubmit handles, so any step value outside
     * the first three restarts login.
     */
    private static final int STEP_MOBILE = 0;
    private static final int STEP_CODE = 1;
    private static final int STEP_NAME = 2;
    private static final int STEP_RETRY = 3;

    private TextView message;
    private EditText input;
    private CheckBox telegram;
    private Button submit;
    private MessageSender login;
    private int step;
    /**
     * Keeps onResume from restarting login each time the activity returns to the foreground;
     * nothing restores it from savedInstanceState, so a recreated activity logs in again.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_splash);
        message = findViewById(R.id.b_message);
        input = findViewById(R.id.b_input);
        telegram = findViewById(R.id.b_telegram);
        submit = findViewById(R.id.b_submit);
        login = appComponent.getMessageSender();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            login.login();
        }
    }

    private void onSubmit() {
        // Trimmed, so surrounding spaces never reach the server; the name step normalizes the text
        // further.
        String text = input.getText().toString().trim();
        switch (step) {
            case STEP_MOBILE:
                showWaiting();
                login.submitMobile(text, telegram.isChecked() ? MessageChannel.Telegram : MessageChannel.SMS);
                break;
            case STEP_CODE:
                showWaiting();
                login.submitCode(text);
                break;
            case STEP_NAME:
                try {
                    // Validation runs before showWaiting, so a rejected name leaves the button
                    // enabled and the typed text in place, and only the message changes.
                    String name = NameValidator.normalizeName(text);
                    showWaiting();
                    login.submitName(name);
                } catch (NameLengthException e) {
                    message.setText(R.string.b_name_length);
                } catch (NameCharsException e) {
                    message.setText(R.string.b_name_chars);
                } catch (InvalidNameException e) {
                    message.setText(R.string.b_name_invalid);
                }
                break;
            // A retry starts login over rather than resending the step that failed.
            default:
                showWaiting();
                login.login();
        }
    }

    private void showWaiting() {
        message.setText(R.string.b_connecting);
        submit.setEnabled(false);
    }

    /**
     * text is a string resource ID. Every step clears the input and shows an enabled button; the
     * input is hidden only on retry, the Telegram box is shown only on the mobile step, and both
     * mobile and code use the phone keyboard.
     */
    private void showStep(int newStep, int text) {
        step = newStep;
        message.setText(text);
        submit.setEnabled(true);
        submit.setVisibility(View.VISIBLE);
        submit.setText(newStep == STEP_RETRY ? R.string.b_retry : R.string.b_submit);
        input.setVisibility(newStep == STEP_RETRY ? View.GONE : View.VISIBLE);
        telegram.setVisibility(newStep == STEP_MOBILE ? View.VISIBLE : View.GONE);
        input.setInputType(newStep == STEP_NAME ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
        input.setText("");
    }

    @EventSubscriber
    public void onSync(SyncMarker event) {
        showStep(STEP_MOBILE, R.string.b_ask_mobile);
    }

    @EventSubscriber
    public void onMobileResult(StatusFlag event) {
        // isOff moves on to the code prompt; otherwise the mobile step is shown again, with the
        // too-many message for FLAG_ONE and the bad-number message for any other state.
        if (event.isOff())
            showStep(STEP_CODE, R.string.b_ask_code);
        else
            showStep(STEP_MOBILE, event.getState() == StatusFlag.FLAG_ONE ? R.string.b_too_many : R.string.b_bad_mobile);
    }

    @EventSubscriber
    public void onCodeResult(ToggleState event) {
        // When the code is accepted and no name is needed, no prompt is shown and the button stays
        // disabled from showWaiting until the next event.
        if (!event.isCodeAccepted())
            showStep(STEP_CODE, R.string.b_bad_code);
        else if (event.isNameRequired())
            showStep(STEP_NAME, R.string.b_ask_name);
        else
            login.login();
    }

    @EventSubscriber
    public void onNameResult(ModeFlag event) {
        // isOff logs in again; NAME_TAKEN and every other mode keep the name step with the
        // matching message.
        if (event.isOff())
            login.login();
        else
            showStep(STEP_NAME, event.getMode() == ModeFlag.NAME_TAKEN ? R.string.b_name_taken : R.string.b_name_invalid);
    }

    @EventSubscriber
    public void onError(ErrorHolder event) {
        showStep(STEP_RETRY, R.string.b_login_error);
    }

    @EventSubscriber
    public void onConnectionFailed(ConnectionFailedEvent event) {
        showStep(STEP_RETRY, R.string.b_connection_failed);
    }

    @EventSubscriber
    public void onReady(ReadyMarker event) {
        startActivity(new Intent(this, LobbyActivity.class));
        // Finishing removes the splash from the back stack, so Back from the lobby does not return
        // here.
        finish();
    }
}
