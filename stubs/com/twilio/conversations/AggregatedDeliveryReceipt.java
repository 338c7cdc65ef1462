// Stand-in for Twilio Conversations' AggregatedDeliveryReceipt: delivery counts of a message.
package com.twilio.conversations;

public interface AggregatedDeliveryReceipt {
    int getTotal();
}
