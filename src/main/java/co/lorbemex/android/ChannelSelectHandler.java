/*
 * Use case that casts the request to ChannelRequest and passes its channelId to the stored user
 * view's setLanguage. It then reports success with an empty Done response.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

public final class ChannelSelectHandler extends UseCase {

    public final UserView endUserStorage;

    public ChannelSelectHandler(@NonNull EndUserStorage endUserStorage) {
        this.endUserStorage = endUserStorage;
    }

    @Override
    public void execute(RequestModel requestModel) {
        // Any other RequestModel type throws ClassCastException here before anything is stored.
        ChannelRequest request = (ChannelRequest) requestModel;
        endUserStorage.setLanguage(request.channelId);
        callback.onSuccess(new Done());
    }

    public static final class ChannelRequest implements RequestModel {
        public final String channelId;

        public ChannelRequest(String channelId) {
            this.channelId = channelId;
        }
    }

    public static final class Done implements ResponseModel {

    }
}
