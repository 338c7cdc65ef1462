/*
 * Continues a menu request once a socket URL arrives. It can first clear the repository's menu
 * cache, then looks up the requested menu by channelId, and MenuRootCallback receives the outcome.
 */
package co.lorbemex.android;

public final class ChatSessionCallback implements LanguageResolver.TokenCallback {

    public final MenuRequestTask outer;

    public final MenuRequestTask.SessionArgs request;

    public ChatSessionCallback(MenuRequestTask outer, MenuRequestTask.SessionArgs request) {
        this.outer = outer;
        this.request = request;
    }

    @Override
    public final void onTokenReceived(String socketUrl) {
        if (request.enabled) {
            outer.repository.clearMenuCache();
        }
        outer.repository.findMenuById(request.channelId, socketUrl, request.name,
                new MenuRootCallback(outer, request));
    }
}
