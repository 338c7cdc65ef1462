/*
 * Use case that sends an email form through the media uploader. EmailRequest builds the form
 * fields, the attachments and the attachment field name. execute passes them to upload with a
 * SubmitCallback. That callback turns the uploader's answer into an EmailSent response or an error
 * on this handler's callback.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.commons.domain.MediaFile;

import java.util.HashMap;

public final class SendEmailHandler extends UseCase<UseCase.RequestModel, SendEmailHandler.EmailSent> {

    public final MediaUploader emailSender;

    public SendEmailHandler(@NonNull MediaUploadRequester emailSender) {
        this.emailSender = emailSender;
    }

    @Override
    public void execute(RequestModel requestModel) {
        // The generic type is the broad RequestModel, so any other request type reaches this cast
        // and throws ClassCastException.
        EmailRequest request = (EmailRequest) requestModel;
        emailSender.upload(request.params, request.attachments, request.attachmentKey,
                new SubmitCallback(this));
    }

    public static final class EmailSent implements ResponseModel {

        /**
         * The response the uploader returned, as cast by SubmitCallback.
         */
        public final EmailResponse response;

        public EmailSent(EmailResponse response) {
            this.response = response;
        }

    }

    public static final class EmailRequest implements RequestModel {

        @NonNull
        public final HashMap<String, String> params;
        @NonNull
        public final MediaFile[] attachments;
        @Nullable
        public final String attachmentKey;

        public EmailRequest(@NonNull final String endUserEmail,
                     @NonNull final String emailBody,
                     @Nullable final String endUserName,
                     @NonNull final String menuId,
                     @NonNull final String language,
                     @NonNull final MediaFile[] attachments) {
            // The four required keys are always present. end_user_name is added only when
            // non-empty: a null or "" name gives four entries, and a name "x" gives five.
            this.params = new HashMap<>();
            params.put("end_user_email", endUserEmail);
            params.put("email_body", emailBody);
            params.put("menu_id", menuId);
            params.put("lang", language);

            if (!TextUtils.isEmpty(endUserName)) {
                params.put("end_user_name", endUserName);
            }

            this.attachments = attachments;
            // Every request gets this same field name, whether or not the attachments array is
            // empty.
            this.attachmentKey = "email_attachments[]";
        }
    }
}
