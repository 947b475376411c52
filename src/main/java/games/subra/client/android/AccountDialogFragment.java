/*
 * Lets the user rename the account, upload a picked image as the photo, or submit a transfer code,
 * and turns each server answer event into a status-line message. Renaming takes two round trips:
 * onClick validates the name locally and asks the server to check it, keeping it in pendingName.
 * onNameChecked sends the actual change only when the answer is 0 and a name is still pending, and
 * onNameChanged then clears it.
 */
package games.subra.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The own account: a new name (checked by NameValidator, then "45.47" and "45.48"), a new photo
 * ("45.46") and a transfer code ("transfer"); each answer is shown in the status line.
 */
public class AccountDialogFragment extends BusFragment implements View.OnClickListener {
    /**
     * Request code for the image picker; onActivityResult ignores results with any other code.
     */
    private static final int PICK_PHOTO = 1;

    private EditText nameField;
    private EditText codeField;
    private TextView status;
    /**
     * The normalized name waiting for the server's check answer; null when none is pending.
     */
    private String pendingName;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.g_dlg_account, container, false);
        nameField = v.findViewById(R.id.g_name);
        codeField = v.findViewById(R.id.g_code);
        status = v.findViewById(R.id.g_status);
        v.findViewById(R.id.g_change_name).setOnClickListener(this);
        v.findViewById(R.id.g_choose_photo).setOnClickListener(this);
        v.findViewById(R.id.g_transfer).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Any click that is neither the rename nor the photo button is treated as the transfer
        // button.
        if (v.getId() == R.id.g_change_name) {
            try {
                // If normalizeName throws, checkName is skipped, so the name never reaches the
                // server and pendingName keeps its previous value.
                pendingName = NameValidator.normalizeName(nameField.getText().toString());
                component.getSessionData().checkName(pendingName);
            } catch (NameLengthException e) {
                status.setText(R.string.g_name_length_error);
            } catch (NameCharsException e) {
                status.setText(R.string.g_name_chars_error);
            } catch (InvalidNameException e) {
                status.setText(R.string.g_name_profane_error);
            }
        } else if (v.getId() == R.id.g_choose_photo) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        } else {
            // The code is trimmed before it is handed to the text listener; an empty field sends
            // an empty string.
            component.getTextListener().onText(codeField.getText().toString().trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or a result without a URI returns without
        // touching the status line.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        // try-with-resources closes the stream even when reading fails; openInputStream can return
        // null, and the NullPointerException catch turns that into the invalid-photo message.
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream, so the whole
            // image is held in memory before the upload.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer))
                bytes.write(buffer, 0, n);
            component.getSessionData().uploadPhoto(bytes.toByteArray());
        } catch (IOException | NullPointerException e) {
            status.setText(R.string.g_photo_invalid);
        }
    }

    /** The answer to checkName: 0 free, then the name is changed; 1 taken, 2 invalid, 3 not allowed. */
    @EventSubscriber
    public void onNameChecked(NameCheckResultEvent event) {
        // Answer 1 maps to index 0, so errors[value - 1] picks the message; for example, answer 2
        // shows the chars error.
        int[] errors = {R.string.g_name_taken, R.string.g_name_chars_error, R.string.g_name_profane_error};
        // Answer 0 with no pending name does nothing.
        if (event.getValue() == 0 && pendingName != null) {
            component.getSessionData().changeName(pendingName);
        } else if (event.getValue() > 0) {
            status.setText(errors[event.getValue() - 1]);
        }
    }

    @EventSubscriber
    public void onNameChanged(NameChangedEvent event) {
        pendingName = null;
        // The message is formatted with the name the event carries, not with pendingName.
        status.setText(getString(R.string.g_name_changed, event.getValue()));
    }

    /** The answer to uploadPhoto: 0 saved, 1 too large, 2 not an image. */
    @EventSubscriber
    public void onPhotoResult(StatusCode event) {
        int[] texts = {R.string.g_photo_saved, R.string.g_photo_too_large, R.string.g_photo_invalid};
        // The code indexes the array directly; for example, code 1 shows the too-large text.
        status.setText(texts[event.getCode()]);
    }

    @EventSubscriber
    public void onTransferResult(TransferResultHolder event) {
        // Result codes 0, 1 and 2 pick these three texts in order.
        int[] texts = {R.string.g_transfer_success, R.string.g_transfer_wrong, R.string.g_transfer_before};
        status.setText(texts[event.getItem().getCode()]);
    }
}
