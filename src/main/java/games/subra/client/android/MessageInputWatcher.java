/*
 * Attaches itself to the field and to the send button at construction. The typing flag makes the
 * start and stop callbacks strictly alternate. Each text change cancels the pending stop and posts
 * it again TYPING_TIMEOUT later on the main looper, so typing stops three seconds after the last
 * change. Emptying the field, including the clear after a send, stops typing at once.
 */
package games.subra.client.android;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Watches the chat input: typing starts with the first change and stops after a pause, on send
 * or when the field is emptied; the send button sends the trimmed text and clears the field.
 */
public class MessageInputWatcher implements TextWatcher, View.OnClickListener, Runnable {
    /** A pause this long (ms) ends typing. */
    static final int TYPING_TIMEOUT = 3000;

    private final EditText field;
    private final MessageInputListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean typing;

    public MessageInputWatcher(EditText field, View sendButton, MessageInputListener listener) {
        this.field = field;
        this.listener = listener;
        field.addTextChangedListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cancels the pending timeout so only the latest change counts; with changes at 0 and 2000
        // ms, typing stops at 5000 ms rather than 3000.
        handler.removeCallbacks(this);
        if (s.length() == 0) {
            // An empty field ends typing at once instead of waiting out the pause.
            run();
            return;
        }
        if (!typing) {
            typing = true;
            listener.onTypingStarted();
        }
        handler.postDelayed(this, TYPING_TIMEOUT);
    }

    /** Ends typing. */
    @Override
    public void run() {
        if (typing) {
            typing = false;
            listener.onTypingStopped();
        }
    }

    @Override
    public void onClick(View v) {
        String text = field.getText().toString().trim();
        if (!text.isEmpty()) {
            listener.onSend(text);
        }
        // The clear fires afterTextChanged with empty text, which ends typing; text that is only
        // blank is cleared without being sent.
        field.setText("");
    }
}
