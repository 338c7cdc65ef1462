// Stand-in for Twilio Conversations' ConversationsClient. No Twilio service can be reached here: the
// client keeps its conversations in memory (a conversation asked for by sid is opened as a joined
// one, and shared by sid with the other clients of the process, so a second client made with another
// identity's token can post into it), takes the identity from the access token, and calls its
// listeners on the main thread.
package com.twilio.conversations;

import android.content.Context;
import android.util.Base64;
import com.twilio.util.ErrorInfo;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class ConversationsClient {
    public enum SynchronizationStatus {
        STARTED,
        CONVERSATIONS_COMPLETED,
        COMPLETED,
        FAILED
    }

    public enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        DENIED,
        ERROR,
        FATAL_ERROR
    }

    public static class Properties {
        private final String region;

        Properties(String region) {
            this.region = region;
        }

        public String getRegion() {
            return region;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String region = "us1";

            public Builder setRegion(String region) {
                this.region = region;
                return this;
            }

            public Properties createProperties() {
                return new Properties(region);
            }
        }
    }

    public static class FCMToken {
        private final String token;

        public FCMToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    private final Context context;
    private final Properties properties;
    private String token;
    private String identity;
    private FCMToken fcmToken;
    private ConnectionState connectionState = ConnectionState.CONNECTING;
    private final Map<String, LocalConversation> conversations = new LinkedHashMap<>();
    private final List<ConversationsClientListener> listeners = new CopyOnWriteArrayList<>();

    private ConversationsClient(Context context, String token, Properties properties) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.properties = properties;
        setToken(token);
    }

    public static String getSdkVersion() {
        return "6.1.1";
    }

    public static void create(Context context, String token, Properties properties,
                              CallbackListener<ConversationsClient> listener) {
        if (token == null || token.isEmpty()) {
            MainThread.post(() -> listener.onError(new ErrorInfo(401, 20101, "Invalid access token")));
            return;
        }
        final ConversationsClient client = new ConversationsClient(context, token,
                properties != null ? properties : Properties.newBuilder().createProperties());
        MainThread.post(() -> {
            listener.onSuccess(client);
            client.connected();
        });
    }

    private void connected() {
        connectionState = ConnectionState.CONNECTED;
        for (ConversationsClientListener l : listeners) {
            l.onConnectionStateChange(connectionState);
            // Only COMPLETED is reported here, whereas Twilio's client first reports STARTED and
            // CONVERSATIONS_COMPLETED while it syncs with the service.
            l.onClientSynchronization(SynchronizationStatus.COMPLETED);
        }
    }

    /** The identity granted by a Twilio access token (a JWT), else its top-level identity, else its subject. */
    private static String identityOf(String token) {
        // The token payload is read without checking its signature or expiry; Twilio's client
        // instead connects to the service, which refuses a token it cannot verify.
        try {
            String[] parts = token.split("\\.");
            String json = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            JSONObject payload = new JSONObject(json);
            JSONObject grants = payload.optJSONObject("grants");
            if (grants != null && grants.has("identity")) {
                return grants.getString("identity");
            }
            if (payload.has("identity")) {
                return payload.getString("identity");
            }
            return payload.optString("sub", "user");
        } catch (Exception e) {
            return "user";
        }
    }

    private void setToken(String token) {
        this.token = token;
        this.identity = identityOf(token);
    }

    public String getMyIdentity() {
        return identity;
    }

    public Properties getProperties() {
        return properties;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    File getMediaDir() {
        File dir = new File(context.getCacheDir(), "conversations-media");
        dir.mkdirs();
        return dir;
    }

    public synchronized List<Conversation> getMyConversations() {
        return new ArrayList<>(conversations.values());
    }

    public void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener) {
        if (sidOrUniqueName == null || sidOrUniqueName.isEmpty()) {
            MainThread.post(() -> listener.onError(new ErrorInfo(404, 50350, "Conversation not found")));
            return;
        }
        final LocalConversation conversation;
        final boolean added;
        synchronized (this) {
            LocalConversation known = conversations.get(sidOrUniqueName);
            added = known == null;
            if (added) {
                // Any name not yet known becomes a new joined conversation here, where Twilio
                // fails with a not-found error for a conversation that does not exist or that the
                // user cannot reach.
                known = new LocalConversation(sidOrUniqueName, sidOrUniqueName, this);
                conversations.put(sidOrUniqueName, known);
            }
            conversation = known;
        }
        MainThread.post(() -> {
            if (added) {
                for (ConversationsClientListener l : listeners) {
                    l.onConversationAdded(conversation);
                }
            }
            listener.onSuccess(conversation);
            if (added) {
                // A conversation opened for the first time reaches ALL once its holder has it.
                MainThread.post(conversation::synchronizeAll);
            }
        });
    }

    void conversationUpdated(Conversation conversation, Conversation.UpdateReason reason) {
        for (ConversationsClientListener l : listeners) {
            l.onConversationUpdated(conversation, reason);
        }
    }

    public void addListener(ConversationsClientListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConversationsClientListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /** Hands a push payload to the client; it tells the listeners what the push was about. */
    public boolean handleNotification(NotificationPayload payload) {
        final String conversationSid = payload.getConversationSid();
        switch (payload.getType()) {
            case NEW_MESSAGE:
                MainThread.post(() -> {
                    for (ConversationsClientListener l : listeners) {
                        l.onNewMessageNotification(conversationSid, payload.getMessageSid(), payload.getMessageIndex());
                    }
                });
                return true;
            case ADDED_TO_CONVERSATION:
                MainThread.post(() -> {
                    for (ConversationsClientListener l : listeners) {
                        l.onAddedToConversationNotification(conversationSid);
                    }
                });
                return true;
            case REMOVED_FROM_CONVERSATION:
                MainThread.post(() -> {
                    for (ConversationsClientListener l : listeners) {
                        l.onRemovedFromConversationNotification(conversationSid);
                    }
                });
                return true;
            default:
                return false;
        }
    }

    public void updateToken(String token, StatusListener listener) {
        setToken(token);
        if (listener != null) {
            MainThread.post(listener::onSuccess);
        }
    }

    public void registerFCMToken(FCMToken token, StatusListener listener) {
        // The token is only stored, whereas Twilio registers it with its push service; no push
        // ever arrives from it here.
        this.fcmToken = token;
        MainThread.post(() -> {
            if (listener != null) {
                listener.onSuccess();
            }
            for (ConversationsClientListener l : listeners) {
                l.onNotificationSubscribed();
            }
        });
    }

    public void shutdown() {
        connectionState = ConnectionState.DISCONNECTED;
        listeners.clear();
        synchronized (this) {
            for (LocalConversation c : conversations.values()) {
                c.release();
            }
            conversations.clear();
        }
    }
}
