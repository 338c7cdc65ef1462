/*
 * Use case that, when executed, hands a ChatSessionCallback holding this task and the request to
 * the LanguageResolver, which carries the work on. Results come back as MenuArgs wrapping a Menu.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.menu.Menu;

public final class MenuRequestTask extends UseCase<MenuRequestTask.SessionArgs, MenuRequestTask.MenuArgs> {

    public final MenuRepository repository;
    public final LanguageResolver executor;

    @Override
    public final void execute(SessionArgs requestModel) {
        // The double cast only restates the declared type; the value is the same object.
        SessionArgs sessionArgs = (SessionArgs) (UseCase.RequestModel) requestModel;
        this.executor.execute(new ChatSessionCallback(this, sessionArgs));
    }

    public static final class MenuArgs implements UseCase.ResponseModel {

        public final Menu menu;

        public MenuArgs(Menu menu) {
            this.menu = menu;
        }
    }

    public static final class SessionArgs implements UseCase.RequestModel {

        public final int channelId;
        public final String name;
        public final int kind;
        public final boolean enabled;

        public SessionArgs(int channelId, String name, boolean enabled) {
            this.channelId = channelId;
            this.name = name;
            // Every SessionArgs gets kind 2, because the constructor has no parameter for it.
            this.kind = 2;
            this.enabled = enabled;
        }
    }

    public MenuRequestTask(@NonNull MenuRepositoryImpl repository, @NonNull LanguageResolver executor) {
        this.repository = repository;
        this.executor = executor;
    }
}
