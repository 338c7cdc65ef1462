/*
 * Contract for sending requests with an int content type: one form takes a URL and a
 * DataForwardCallback, the other takes a message id plus an extra-arguments map and a
 * StringDataCallback.
 */
package co.lorbemex.android;

import java.util.HashMap;

public interface RequestSender {

    void sendRequest(String url,
                                     int contentType,
                                     DataForwardCallback callback);

    void sendRequestWithParams(String messageId,
                                               int contentType,
                                               HashMap additionalArgs,
                                               StringDataCallback callback);

}
