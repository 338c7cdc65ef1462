// Stand-in for Twilio Conversations' Message: one message of a conversation.
package com.twilio.conversations;

import com.twilio.conversations.content.ContentData;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Message {
    enum UpdateReason {
        BODY,
        ATTRIBUTES,
        DELIVERY_RECEIPT,
        SUBJECT
    }

    String getSid();

    long getMessageIndex();

    String getAuthor();

    String getBody();

    String getSubject();

    Attributes getAttributes();

    String getDateCreated();

    Date getDateCreatedAsDate();

    String getDateUpdated();

    Date getDateUpdatedAsDate();

    String getLastUpdatedBy();

    String getConversationSid();

    Conversation getConversation();

    String getParticipantSid();

    Participant getParticipant();

    String getContentSid();

    CancellationToken getContentData(CallbackListener<ContentData> listener);

    List<Media> getAttachedMedia();

    List<Media> getMediaByCategories(Set<MediaCategory> categories);

    Media getEmailBody();

    Media getEmailBody(String contentType);

    Media getEmailHistory();

    Media getEmailHistory(String contentType);

    AggregatedDeliveryReceipt getAggregatedDeliveryReceipt();

    void getDetailedDeliveryReceiptList(CallbackListener<List<DetailedDeliveryReceipt>> listener);

    CancellationToken getTemporaryContentUrlsForAttachedMedia(CallbackListener<Map<String, String>> listener);

    CancellationToken getTemporaryContentUrlsForMedia(List<Media> media, CallbackListener<Map<String, String>> listener);

    CancellationToken getTemporaryContentUrlsForMediaSids(List<String> mediaSids, CallbackListener<Map<String, String>> listener);

    void setAttributes(Attributes attributes, StatusListener listener);

    void updateBody(String body, StatusListener listener);
}
