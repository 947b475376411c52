/*
 * A direct subclass of the emoji library's EmojiEditText with the two standard view constructors,
 * so layouts can inflate the field under this name.
 */
package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiEditText;

/**
 * The message input of the buddy chat, an emoji text field.
 */
public class MessageInputField extends EmojiEditText {
    public MessageInputField(Context context) {
        super(context);
    }

    public MessageInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
