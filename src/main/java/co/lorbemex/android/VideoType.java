/*
 * Communication kind whose communication name and channel name are both the fixed string "video".
 */
package co.lorbemex.android;

public final class VideoType extends Communication {

    @Override public String getCommunicationName() {
        return "video";
    }

    @Override public String getChannelName() {
        return "video";
    }

}
