/*
 * Use case that casts the request to QueryRequest and passes its query to the menu repository's
 * getUnreadCount, along with an IntegerResultCallback that wraps this handler. execute itself
 * returns no result; any IdResult, which carries one int, depends on that callback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class LookupHandler extends UseCase<LookupHandler.QueryRequest, LookupHandler.IdResult> {

    public final MenuRepository target;

    public LookupHandler(@NonNull MenuRepositoryImpl target) {
        this.target = target;
    }

    @Override
    public void execute(QueryRequest requestModel) {
        // Any other request type throws ClassCastException before the repository is called.
        QueryRequest request = (QueryRequest) requestModel;
        target.getUnreadCount(request.query, new IntegerResultCallback(this));
    }

    public static final class QueryRequest implements RequestModel {
        public final String query;

        public QueryRequest(String query) {
            this.query = query;
        }
    }

    public static final class IdResult implements ResponseModel {
        public final int requestId;

        public IdResult(int requestId) {
            this.requestId = requestId;
        }
    }
}
