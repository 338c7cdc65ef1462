// Stand-in for Twilio Conversations' DetailedDeliveryReceipt: delivery of a message to one participant.
package com.twilio.conversations;

public interface DetailedDeliveryReceipt {
    String getParticipantSid();
}
