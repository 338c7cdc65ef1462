// Part of the Twilio Conversations stand-in: a message held in memory by its conversation.
package com.twilio.conversations;

import com.twilio.conversations.content.ContentData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class LocalMessage implements Message {
    private final String sid;
    private final long index;
    private final String author;
    private final Participant participant;
    private String body;
    private final String subject;
    private Attributes attributes;
    private final Date created;
    private Date updated;
    private final LocalConversation conversation;
    private final List<Media> media;

    LocalMessage(String sid, long index, Participant participant, String body, String subject,
                 Attributes attributes, List<Media> media, LocalConversation conversation) {
        this.sid = sid;
        this.index = index;
        this.participant = participant;
        this.author = participant.getIdentity();
        this.body = body;
        this.subject = subject;
        this.attributes = attributes != null ? attributes : new Attributes();
        this.media = Collections.unmodifiableList(new ArrayList<>(media));
        this.conversation = conversation;
        this.created = new Date();
    }

    private static String iso(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public long getMessageIndex() {
        return index;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public Attributes getAttributes() {
        return attributes;
    }

    @Override
    public String getDateCreated() {
        return iso(created);
    }

    @Override
    public Date getDateCreatedAsDate() {
        return created;
    }

    @Override
    public String getDateUpdated() {
        return iso(updated);
    }

    @Override
    public Date getDateUpdatedAsDate() {
        return updated;
    }

    /**
     * Names the author whenever the message has been changed, whoever made the change. The SDK
     * reports the identity that made the last update.
     */
    @Override
    public String getLastUpdatedBy() {
        return updated != null ? author : null;
    }

    @Override
    public String getConversationSid() {
        return conversation.getSid();
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public String getParticipantSid() {
        return participant.getSid();
    }

    @Override
    public Participant getParticipant() {
        return participant;
    }

    @Override
    public String getContentSid() {
        return null;
    }

    @Override
    public CancellationToken getContentData(CallbackListener<ContentData> listener) {
        MainThread.post(() -> listener.onSuccess(() -> body));
        return () -> { };
    }

    @Override
    public List<Media> getAttachedMedia() {
        return media;
    }

    @Override
    public List<Media> getMediaByCategories(Set<MediaCategory> categories) {
        List<Media> found = new ArrayList<>();
        for (Media m : media) {
            if (categories.contains(m.getCategory())) {
                found.add(m);
            }
        }
        return found;
    }

    @Override
    public Media getEmailBody() {
        return null;
    }

    @Override
    public Media getEmailBody(String contentType) {
        return null;
    }

    @Override
    public Media getEmailHistory() {
        return null;
    }

    @Override
    public Media getEmailHistory(String contentType) {
        return null;
    }

    @Override
    public AggregatedDeliveryReceipt getAggregatedDeliveryReceipt() {
        return null;
    }

    @Override
    public void getDetailedDeliveryReceiptList(CallbackListener<List<DetailedDeliveryReceipt>> listener) {
        if (listener != null) {
            MainThread.post(() -> listener.onSuccess(new ArrayList<>()));
        }
    }

    @Override
    public CancellationToken getTemporaryContentUrlsForAttachedMedia(CallbackListener<Map<String, String>> listener) {
        return getTemporaryContentUrlsForMedia(media, listener);
    }

    @Override
    public CancellationToken getTemporaryContentUrlsForMedia(List<Media> list, CallbackListener<Map<String, String>> listener) {
        final Map<String, String> urls = new LinkedHashMap<>();
        for (Media m : list) {
            if (m instanceof LocalMedia) {
                urls.put(m.getSid(), ((LocalMedia) m).getContentUrl());
            }
        }
        MainThread.post(() -> listener.onSuccess(urls));
        return () -> { };
    }

    @Override
    public CancellationToken getTemporaryContentUrlsForMediaSids(List<String> mediaSids, CallbackListener<Map<String, String>> listener) {
        List<Media> list = new ArrayList<>();
        for (Media m : media) {
            if (mediaSids.contains(m.getSid())) {
                list.add(m);
            }
        }
        return getTemporaryContentUrlsForMedia(list, listener);
    }

    @Override
    public void setAttributes(Attributes attributes, StatusListener listener) {
        this.attributes = attributes != null ? attributes : new Attributes();
        this.updated = new Date();
        conversation.messageUpdated(this, UpdateReason.ATTRIBUTES, listener);
    }

    @Override
    public void updateBody(String body, StatusListener listener) {
        this.body = body;
        this.updated = new Date();
        conversation.messageUpdated(this, UpdateReason.BODY, listener);
    }
}
