/*
 * Receives each message as its content, sender and date, plus a completion signal.
 */
package co.lorbemex.android;

import java.util.Date;

public interface MessageListener {
    void onMessage(String content, String sender, Date date);

    void onComplete();
}
