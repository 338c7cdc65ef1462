/*
 * Handles the reply to an email send request. While the view is still active, it hides the
 * progress indicator, maps the reply's raw status string to a status number, and shows a success
 * or failure dialog. On success, if a customer email is known, it also builds an email client
 * event for the chat session and sends it, either now or after a delay.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import co.lorbemex.android.commons.util.MainLooper;

public final class ChatStatusCallback implements UseCase.ResponseCallback<SendEmailHandler.EmailSent> {

    public final EmailController owner;

    public ChatStatusCallback(EmailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(SendEmailHandler.EmailSent result) {
        // A reply that arrives after the view is no longer active changes nothing.
        if (!owner.view.isActive()) {
            return;
        }

        owner.view.hideSendProgress();

        // Stays 0 when no candidate matches, which leads to the failure dialog; for example, an
        // unrecognised status string yields 0.
        int matchedStatus = 0;
        final String rawStatus = result.response.getStatus();
        // Each candidate from IndexUtils.copyPrefix(2) is turned into a string by
        // ChatStatusFormatter.toValue and compared to rawStatus; the first match wins.
        for (int status : IndexUtils.copyPrefix(2)) {
            if (ChatStatusFormatter.toValue(status).equals(rawStatus)) {
                matchedStatus = status;
                break;
            }
        }

        // Only the first status value counts as success
        if (matchedStatus == 1) {
            // With no customer email, no chat event is sent, but the success dialog is still
            // shown.
            if (!TextUtils.isEmpty(owner.customerEmail)) {
                final ChatSession chatSession = owner.chatSession;
                final SendClientEvent.ClientEventParams params = new SendClientEvent.ClientEventParams(
                        EventFactory.create(EventBuilder.createEmailEvent(chatSession.chatId, chatSession.chatToken,
                                owner.customerEmail, owner.emailDeflectionType, chatSession.available)));
                if (chatSession.ready) {
                    chatSession.send(params);
                } else {
                    // If the session is not ready, sending is deferred by 1000 ms through
                    // DeliverIfActive.
                    MainLooper.postDelayed(new DeliverIfActive(chatSession, params), 1000L);
                }
            }
            owner.view.showEmailResultDialog(false, true);
        } else {
            owner.view.showEmailResultDialog(false, false);
        }
    }

    @Override
    public final void onError() {
        if (!owner.view.isActive()) {
            return;
        }

        owner.view.hideSendProgress();
        owner.view.showEmailResultDialog(false, false);
    }
}
