/*
 * Gson model of the reply to accepting a booking request: a message plus a data block holding the
 * request id, which the decline subclass reuses.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

/**
 * Booking Request Accept response.
 */
public class BookingRequestAccept {

  @SerializedName("data")
  public Data data;

  @SerializedName("message")
  public String message;

  public class Data {

    @SerializedName("booking_request_id")
    public Integer bookingRequestId;
  }

  public class BookingRequestDecline extends BookingRequestAccept {

  }
}
