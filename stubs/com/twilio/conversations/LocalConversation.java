// Part of the Twilio Conversations stand-in: one client's view of a conversation. Its messages and
// participants are kept in memory, shared by sid between all clients of the process (as the service
// would hold them), and every view's listeners are called on the main thread.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class LocalConversation implements Conversation {
    /** What the service holds of a conversation, the same for every client that opens its sid. */
    private static final class Shared {
        String friendlyName;
        final List<Participant> participants = new CopyOnWriteArrayList<>();
        final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
        final List<LocalConversation> views = new CopyOnWriteArrayList<>();
    }

    private static final Map<String, Shared> SHARED = new HashMap<>();

    /** Messages the service refuses before it takes any again (ConversationsService.refuseMessages). */
    static final AtomicInteger REFUSALS = new AtomicInteger();

    private final String sid;
    private final Shared shared;
    private final ConversationsClient client;
    private final List<Participant> participants;
    private final List<Message> messages;
    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();
    private Long lastReadIndex;
    private SynchronizationStatus synchronizationStatus = SynchronizationStatus.METADATA;

    LocalConversation(String sid, String friendlyName, ConversationsClient client) {
        this.sid = sid;
        this.client = client;
        synchronized (SHARED) {
            Shared known = SHARED.get(sid);
            if (known == null) {
                known = new Shared();
                known.friendlyName = friendlyName;
                SHARED.put(sid, known);
            }
            shared = known;
        }
        participants = shared.participants;
        messages = shared.messages;
        shared.views.add(this);
        participantFor(client.getMyIdentity());
    }

    /** Leaves the shared conversation when the client shuts down; its messages stay. */
    void release() {
        removeAllListeners();
        shared.views.remove(this);
    }

    /** The messages the service holds for a sid, oldest first; none for a conversation no client opened. */
    static List<Message> messagesOf(String sid) {
        Shared known;
        synchronized (SHARED) {
            known = SHARED.get(sid);
        }
        if (known == null) {
            return new ArrayList<>();
        }
        synchronized (known.messages) {
            return new ArrayList<>(known.messages);
        }
    }

    private static String newSid(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public String getSid() {
        return sid;
    }

    /**
     * Answers the sid, whereas Twilio's Conversation gives the conversation's own unique name,
     * which is null when none was set.
     */
    @Override
    public String getUniqueName() {
        return sid;
    }

    @Override
    public String getFriendlyName() {
        return shared.friendlyName;
    }

    /**
     * Gives a new, empty Attributes on every call. The SDK returns the attributes stored on the
     * conversation.
     */
    @Override
    public Attributes getAttributes() {
        return new Attributes();
    }

    /**
     * Always JOINED in this stub. The SDK reports NOT_PARTICIPATING for a conversation the user
     * has not joined.
     */
    @Override
    public ConversationStatus getStatus() {
        return ConversationStatus.JOINED;
    }

    @Override
    public SynchronizationStatus getSynchronizationStatus() {
        return synchronizationStatus;
    }

    /** The client has fetched the conversation's messages: its listeners hear it is fully synchronized. */
    void synchronizeAll() {
        synchronizationStatus = SynchronizationStatus.ALL;
        for (ConversationListener l : listeners) {
            l.onSynchronizationChanged(this);
        }
    }

    @Override
    public List<Participant> getParticipantsList() {
        return new ArrayList<>(participants);
    }

    @Override
    public Participant getParticipantByIdentity(String identity) {
        for (Participant p : participants) {
            if (p.getIdentity().equals(identity)) {
                return p;
            }
        }
        return null;
    }

    Participant participantFor(String identity) {
        synchronized (participants) {
            Participant participant = getParticipantByIdentity(identity);
            if (participant == null) {
                participant = new LocalParticipant(newSid("MB"), identity, this);
                participants.add(participant);
                final Participant added = participant;
                for (LocalConversation view : shared.views) {
                    for (ConversationListener l : view.listeners) {
                        MainThread.post(() -> l.onParticipantAdded(added));
                    }
                }
            }
            return participant;
        }
    }

    @Override
    public MessageBuilder prepareMessage() {
        return new Builder();
    }

    private final class Builder implements MessageBuilder {
        private String body;
        private String subject;
        private Attributes attributes;
        private final List<Media> media = new ArrayList<>();
        private ErrorInfo uploadError;

        @Override
        public MessageBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        @Override
        public MessageBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        @Override
        public MessageBuilder setAttributes(Attributes attributes) {
            this.attributes = attributes;
            return this;
        }

        @Override
        public MessageBuilder addMedia(InputStream inputStream, String contentType, String filename, MediaUploadListener listener) {
            String mediaSid = newSid("ME");
            if (listener != null) {
                MainThread.post(listener::onStarted);
            }
            try {
                String suffix = filename != null && filename.lastIndexOf('.') > 0 ? filename.substring(filename.lastIndexOf('.')) : null;
                File file = File.createTempFile("media", suffix, client.getMediaDir());
                long total = 0;
                try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                    }
                }
                media.add(new LocalMedia(mediaSid, contentType, filename, file));
                if (listener != null) {
                    final long sent = total;
                    MainThread.post(() -> {
                        listener.onProgress(sent);
                        listener.onCompleted(mediaSid);
                    });
                }
            } catch (IOException e) {
                final ErrorInfo error = new ErrorInfo(0, 50520, "Media upload failed: " + e.getMessage());
                uploadError = error;
                if (listener != null) {
                    MainThread.post(() -> listener.onFailed(error));
                }
            }
            return this;
        }

        @Override
        public UnsentMessage build() {
            final String b = body;
            final String s = subject;
            final Attributes a = attributes;
            final List<Media> m = new ArrayList<>(media);
            final ErrorInfo error = uploadError;
            return listener -> {
                if (error != null) {
                    MainThread.post(() -> listener.onError(error));
                } else if (REFUSALS.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                    MainThread.post(() -> listener.onError(new ErrorInfo(503, 0, "Service unavailable")));
                } else {
                    add(b, s, a, m, client.getMyIdentity(), listener);
                }
                // Cancelling does nothing here, because the message is already stored or refused
                // by this point. The SDK's token can cancel a send that is still in progress.
                return () -> { };
            };
        }
    }

    /** The other clients of the conversation hear that this client's participant is typing. */
    @Override
    public void typing() {
        typing(client.getMyIdentity(), true);
    }

    /**
     * Typing ends here only when the same identity adds a message. The service's typing indicator
     * also ends after a timeout.
     */
    private void typing(String identity, boolean started) {
        Participant participant = participantFor(identity);
        for (LocalConversation view : shared.views) {
            if (view.client.getMyIdentity().equals(identity)) continue;
            for (ConversationListener l : view.listeners) {
                MainThread.post(() -> {
                    if (started) l.onTypingStarted(view, participant);
                    else l.onTypingEnded(view, participant);
                });
            }
        }
    }

    /** Appends a message by the given author, as the service would, and tells the listeners. */
    Message add(String body, String subject, Attributes attributes, List<Media> media, String author,
                CallbackListener<Message> listener) {
        final Message message;
        synchronized (messages) {
            long index = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMessageIndex() + 1;
            message = new LocalMessage(newSid("IM"), index, participantFor(author), body, subject, attributes, media, this);
            messages.add(message);
        }
        typing(author, false);
        MainThread.post(() -> {
            if (listener != null) {
                listener.onSuccess(message);
            }
            for (LocalConversation view : shared.views) {
                for (ConversationListener l : view.listeners) {
                    l.onMessageAdded(message);
                }
                view.client.conversationUpdated(view, UpdateReason.LAST_MESSAGE);
            }
        });
        return message;
    }

    void messageUpdated(Message message, Message.UpdateReason reason, StatusListener listener) {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onSuccess();
            }
            for (LocalConversation view : shared.views) {
                for (ConversationListener l : view.listeners) {
                    l.onMessageUpdated(message, reason);
                }
            }
        });
    }

    @Override
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        final List<Message> page;
        synchronized (messages) {
            page = new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        }
        MainThread.post(() -> listener.onSuccess(page));
    }

    @Override
    public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
        final List<Message> page = new ArrayList<>();
        synchronized (messages) {
            for (Message m : messages) {
                if (m.getMessageIndex() <= index) {
                    page.add(m);
                }
            }
        }
        final List<Message> last = new ArrayList<>(page.subList(Math.max(0, page.size() - count), page.size()));
        MainThread.post(() -> listener.onSuccess(last));
    }

    @Override
    public void getMessageByIndex(long index, CallbackListener<Message> listener) {
        Message found = null;
        synchronized (messages) {
            for (Message m : messages) {
                if (m.getMessageIndex() == index) {
                    found = m;
                }
            }
        }
        final Message result = found;
        if (result != null) {
            MainThread.post(() -> listener.onSuccess(result));
        } else {
            MainThread.post(() -> listener.onError(new ErrorInfo(404, 50107, "Message not found")));
        }
    }

    @Override
    public Long getLastMessageIndex() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1).getMessageIndex();
        }
    }

    @Override
    public Long getLastReadMessageIndex() {
        return lastReadIndex;
    }

    private long unreadCount() {
        synchronized (messages) {
            long count = 0;
            for (Message m : messages) {
                if (lastReadIndex == null || m.getMessageIndex() > lastReadIndex) {
                    count++;
                }
            }
            return count;
        }
    }

    @Override
    public void setAllMessagesRead(CallbackListener<Long> listener) {
        lastReadIndex = getLastMessageIndex();
        final long unread = unreadCount();
        MainThread.post(() -> {
            if (listener != null) {
                listener.onSuccess(unread);
            }
            client.conversationUpdated(this, UpdateReason.LAST_CONSUMED_MESSAGE_INDEX);
        });
    }

    /**
     * Counts every message when no read index is set. The SDK gives null until the user has set a
     * read horizon.
     */
    @Override
    public void getUnreadMessagesCount(CallbackListener<Long> listener) {
        final long unread = unreadCount();
        MainThread.post(() -> listener.onSuccess(unread));
    }

    @Override
    public void setFriendlyName(String friendlyName, StatusListener listener) {
        shared.friendlyName = friendlyName;
        MainThread.post(() -> {
            if (listener != null) {
                listener.onSuccess();
            }
            for (LocalConversation view : shared.views) {
                view.client.conversationUpdated(view, UpdateReason.FRIENDLY_NAME);
            }
        });
    }

    @Override
    public void addListener(ConversationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeAllListeners() {
        listeners.clear();
    }
}
