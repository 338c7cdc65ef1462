/*
 * Sets the PSA title and description on the presenter's view from loaded voice messages, treating
 * any missing link or empty text as null; errors are ignored.
 */
package co.lorbemex.android;

public final class PsaMessagesCallback implements UseCase.ResponseCallback<GetAudibleMessages.Response> {
    public final SmartActionsPresenter presenter;

    public PsaMessagesCallback(SmartActionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GetAudibleMessages.Response result) {
        VoiceMessages messages;
        VoiceMessages.VoiceMessage psaTitle;
        String title;
        // The assignments inside the condition walk result, messages, the title message and its
        // text; the first null or empty step leaves title null.
        if (result == null || (messages = result.messages) == null
                || (psaTitle = messages.getPsaTitle()) == null
                || (title = psaTitle.getText()) == null || title.length() == 0) {
            title = null;
        }

        // Same walk for the description as nested checks; for example, text "" leaves it null.
        String description = null;
        if (result != null) {
            VoiceMessages resultMessages = result.messages;
            if (resultMessages != null) {
                VoiceMessages.VoiceMessage psaDescription = resultMessages.getPsaDescription();
                if (psaDescription != null) {
                    String text = psaDescription.getText();
                    if (text != null && text.length() != 0) {
                        description = text;
                    }
                }
            }
        }
        // The title and description are set even when both are null.
        presenter.view.setTitleAndDescription(title, description);
    }

    @Override
    public void onError() {

    }
}
