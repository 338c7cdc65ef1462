/*
 * Lets a walker request a password reset email. onSendClicked checks the typed address against
 * Android's email pattern, then sends the email, source and role through apiClient. The response
 * listener, or a failed check, opens a single warning dialog built in showDialog. The dialog's OK
 * button closes the screen only after a successful request.
 */
package com.galtara.walker.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityResetPasswordBinding;
import com.galtara.walker.rest.RequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity for resetting a user's password
 */
public class ResetPasswordActivity extends BaseActivity {
    EditText emailEditText;
    private ActivityResetPasswordBinding binding;

    /**
     * Both callbacks return early when isDying() is true, so no dialog is built then.
     */
    protected RequestListener resetPasswordRequestListener = new RequestListener() {
        @Override
        public void onSuccess(Object responseObject) {
            if (isDying()) {
                return;
            }

            showDialog(true, false);
        }

        @Override
        public void onError(Object error) {
            if (isDying()) {
                return;
            }

            showDialog(false, false);
        }
    };

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // View binding
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize variables
        emailEditText = binding.email;

        // Set up toolbar
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        // Add click listeners
        binding.send.setOnClickListener(this::onSendButtonClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itemMenu) {
        if (itemMenu.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(itemMenu);
    }

    public void onSendClicked() {
        // An empty field, or a value such as "walker@" that fails Patterns.EMAIL_ADDRESS, shows
        // the format error dialog and sends no request.
        if (!emailEditText.getText().toString().isEmpty() &&
                android.util.Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {

            Map<String, Object> map = new HashMap<>();
            map.put("email", emailEditText.getText().toString());
            map.put("source", "android");
            map.put("userRoleType", "walker");
            apiClient.resetPassword(map, resetPasswordRequestListener);
        } else {
            showDialog(false, true);
        }
    }

    /**
     * success selects the success text; when it is false, formatIssue chooses between the email
     * format message and the retry message. The dialog cannot be cancelled, so the OK button is
     * the only way to close it.
     */
    public void showDialog(boolean success, boolean formatIssue) {
        final Dialog warningDialog = new Dialog(this);

        // requestFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        warningDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setCancelable(false);
        warningDialog.setContentView(R.layout.dialog_warning);

        TextView warningDialogTitle = (TextView) warningDialog.findViewById(R.id.warning_dialog_title);
        TextView warningDialogTextView = (TextView) warningDialog.findViewById(R.id.warning_dialog_textview);
        Button warningDialogButton = (Button) warningDialog.findViewById(R.id.warning_dialog_button);
        TextView warningDialogNegativeButton = (TextView) warningDialog.findViewById(R.id.warning_dialog_negative_button);
        // The shared layout's negative button is hidden, leaving a single OK button.
        warningDialogNegativeButton.setVisibility(View.GONE);

        if (success) {
            warningDialogTextView.setText(R.string.please_check_your_email);
            warningDialogTitle.setText(R.string.success);
        } else {
            warningDialogTitle.setText(R.string.error);
            if (formatIssue) {
                warningDialogTextView.setText(R.string.login_error_emailaddress_format);
            } else {
                // The retry message is formatted with a fixed code string.
                warningDialogTextView.setText(getString(R.string.retry, "1009-1"));
            }
        }

        warningDialogButton.setText(R.string.OK);
        warningDialogButton.setOnClickListener(view -> this.onDialogButtonClick(warningDialog, success, view));

        warningDialog.show();
    }

    private void onSendButtonClick(View view) { onSendClicked(); }

    /**
     * Dismisses the dialog and finishes the activity only on success, so after an error the user
     * stays on the screen to correct the email.
     */
    private void onDialogButtonClick(Dialog warningDialog, boolean success, View view) {
        if (isDying()) {
            return;
        }

        warningDialog.dismiss();
        if (success) {
            this.finish();
        }
    }
}
