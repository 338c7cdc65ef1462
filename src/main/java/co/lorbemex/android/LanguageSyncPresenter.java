/*
 * Loads chat settings and the language list, then feeds the language list to a search view.
 * subscribe starts both use cases with SettingsLoadCallback and ListLoadCallback, and syncIfReady
 * pushes results to the view once languages is set. Other callbacks read and write its public
 * fields directly; LanguageSetCallback, for example, reads language, query and localRepository.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.commons.util.MainLooper;
import co.lorbemex.android.commons.util.Preconditions;
import co.lorbemex.android.data.LocalRepository;

import java.util.ArrayList;

public final class LanguageSyncPresenter {
    public final LocalRepository localRepository;
    public final UseCaseExecutor useCaseExecutor;
    public final LanguagesUseCase languagesUseCase;
    public final ConnectChatRequest connectChatRequest;
    public final ChannelSelectHandler channelSelectHandler;
    public final ChatSearchView view;

    /**
     * A non-null query takes precedence over syncRequested in syncIfReady.
     */
    @Nullable
    public String query;
    public boolean syncRequested;
    public ArrayList<String> languages;
    public String language;

    public LanguageSyncPresenter(@NonNull LocalRepository localRepository,
                                 @NonNull UseCaseExecutor useCaseExecutor,
                                 @NonNull LanguagesUseCase readyLanguagesUseCase,
                                 @NonNull ConnectChatRequest connectChatRequest,
                                 @NonNull ChannelSelectHandler channelSelectHandler,
                                 @NonNull ChatSearchView view,
                                 @Nullable String query) {
        this.localRepository = localRepository;
        // Every dependency except localRepository passes through Preconditions.checkNotNull.
        this.useCaseExecutor = Preconditions.checkNotNull(useCaseExecutor);
        this.languagesUseCase = Preconditions.checkNotNull(readyLanguagesUseCase);
        this.connectChatRequest = Preconditions.checkNotNull(connectChatRequest);
        this.channelSelectHandler = Preconditions.checkNotNull(channelSelectHandler);
        this.view = Preconditions.checkNotNull(view);

        this.query = query;
    }

    /**
     * Reads languages and query when the delayed post runs, not when it was scheduled, so later
     * changes to either are picked up.
     */
    private void sendLanguage() {
        view.showResults(languages, query);
    }

    public final void syncIfReady() {
        // Nothing happens until languages has been set and the view is active. With no query and
        // no sync request it also does nothing.
        if (languages != null && view.isActive()) {
            if (query != null) {
                MainLooper.postDelayed(this::sendLanguage, 200L);
            } else if (syncRequested) {
                view.showResults(languages, language /*selectedLanguage*/);
            }
        }
    }

    public final void subscribe() {
        useCaseExecutor.executeWithCallback(connectChatRequest,
                new ConnectChatRequest.ConnectChatEvent(),
                new SettingsLoadCallback(this));

        useCaseExecutor.executeWithCallback(languagesUseCase,
                new LanguagesUseCase.Request(),
                new ListLoadCallback(this));
    }
}
