/*
 * Use case that passes an error code and message from its Input to the menu repository's
 * showError. It then reports success with an empty Completed response, which carries no data.
 */
package co.lorbemex.android;

public final class ActionHandler extends UseCase<ActionHandler.Input, ActionHandler.Completed> {
    public final MenuRepository target;

    public ActionHandler(MenuRepositoryImpl target) {
        this.target = target;
    }

    @Override
    public void execute(Input requestModel) {
        Input request = (Input) requestModel;
        // A request that is not an Input would throw ClassCastException before showError runs.
        target.showError(request.code, request.message);
        // Success is reported as soon as showError returns, with nothing from that call passed
        // back.
        callback.onSuccess(new Completed());
    }

    public static final class Input implements RequestModel {
        public final int code;
        public final String message;

        public Input(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static final class Completed implements ResponseModel {

    }
}
