/*
 * Holds log messages in one list, with both methods synchronized on the queue.
 */
package co.lorbemex.android;

import java.util.ArrayList;
import java.util.List;

public final class MessageQueue {
    public ArrayList messages = new ArrayList();

    /**
     * Returns the list itself, not a copy, so callers see later changes.
     */
    public synchronized List<LogData> getMessages() {
        return this.messages;
    }

    public synchronized void trimMessages(int count) {
        ArrayList local = new ArrayList();
        // Collects the first count entries; a count of zero or less removes nothing, and one above
        // size removes all.
        for (int i = 0, messagesSize = messages.size(); i < messagesSize; i++) {
            LogData message = (LogData) messages.get(i);
            if (i < count) local.add(message);
        }

        List trimmed = kotlin.collections.CollectionsKt.toList(local);
        // removeAll drops every entry equal to one collected, so a later duplicate is removed too.
        this.messages.removeAll(trimmed);
    }
}
