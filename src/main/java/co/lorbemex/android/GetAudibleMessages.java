/*
 * Use case that loads voice messages for the current language. execute optionally clears the
 * message service cache, asks the language resolver for a language, then requests messages in that
 * language. A result is wrapped in Response and passed to callback; a failure becomes onError.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class GetAudibleMessages extends UseCase<GetAudibleMessages.Params,
        GetAudibleMessages.Response> {
    public final AudibleMessageService audibleMessageService;
    public final LanguageResolver languageResolver;

    public GetAudibleMessages(@NonNull CachedAudibleMessageService audibleMessageService,
            @NonNull LanguageResolver languageResolver) {
        this.audibleMessageService = audibleMessageService;
        this.languageResolver = languageResolver;
    }

    @Override
    public void execute(Params request) {
        // With refresh true, the cache is cleared before the language lookup, so the following
        // load starts from an empty cache.
        if (request.refresh) {
            audibleMessageService.clearCache();
        }
        LanguageResolver.LanguageCallback languageCallback = this::loadVoiceMessages;
        languageResolver.getLanguage(languageCallback);
    }

    /**
     * Runs when the resolver delivers the language; callback is the field the executor sets, so it
     * must be assigned before execute runs.
     */
    private void loadVoiceMessages(String language) {
        DataCallback<VoiceMessages> vmCallback = new DataCallback<VoiceMessages>() {
            @Override
            public void onSuccess(@NonNull VoiceMessages result) {
                callback.onSuccess(new Response(result));
            }

            @Override
            public void onFailure() {
                callback.onError();
            }
        };
        audibleMessageService.getVoiceMessages(language, vmCallback);
    }

    public static final class Params implements RequestModel {
        public final boolean refresh;

        public Params(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static final class Response implements ResponseModel {
        public final VoiceMessages messages;

        public Response(VoiceMessages messages) {
            this.messages = messages;
        }
    }
}
