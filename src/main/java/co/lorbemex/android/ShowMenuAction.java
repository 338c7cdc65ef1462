/*
 * Use case keyed by a menu id whose execute does no work itself: it passes an ItemTextWatcher,
 * holding this use case and the request, to the language resolver. ShowMenuResult wraps a single
 * Menu.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.menu.Menu;

public final class ShowMenuAction extends
        UseCase<ShowMenuAction.ShowMenuParams, ShowMenuAction.ShowMenuResult> {

    public final MenuRepository menuRepository;

    public final LanguageResolver router;

    /**
     * Takes the concrete MenuRepositoryImpl but keeps it through the MenuRepository type.
     */
    public ShowMenuAction(@NonNull MenuRepositoryImpl menuRepository, @NonNull LanguageResolver router) {
        this.menuRepository = menuRepository;
        this.router = router;
    }

    @Override
    public final void execute(ShowMenuParams request) {
        router.execute(new ItemTextWatcher(this, request));
    }

    public static final class ShowMenuParams implements RequestModel {

        public final String menuId;

        public ShowMenuParams(String menuId) {
            this.menuId = menuId;
        }
    }

    public static final class ShowMenuResult implements ResponseModel {

        public final Menu menu;

        public ShowMenuResult(Menu menu) {
            this.menu = menu;
        }
    }
}
