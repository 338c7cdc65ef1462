package co.lorbemex.android;

public final class SendMessageCallback implements LanguageResolver.TokenCallback {

    public final MenuPathHandler handler;
    public final MenuPathHandler.MenuPathParams params;

    @Override
    public final void onTokenReceived(String token) {
        MenuPathHandler handler = this.handler;
        MenuPathHandler.MenuPathParams params = this.params;
        // Loads the menus for params.name with the new token. The same handler and params are
        // passed on to MenuPathCallback.
        handler.menuRepository.loadMenuDetail(token, params.name, new MenuPathCallback(handler, params));
    }

    public SendMessageCallback(MenuPathHandler handler, MenuPathHandler.MenuPathParams params) {
        this.handler = handler;
        this.params = params;
    }
}
