package com.galtara.walker.model;

/**
 * Representation of one of the walker's community events
 *
 * Held inside an instance of {@link CommunityEventsResponse}
 */
public class CommunityEvent {

  /**
   * These are the allowed values of state. They must match the integers the server sends.
   */
  public static final int STATUS_NEW = 0;
  public static final int STATUS_APPLIED = 1;
  public static final int STATUS_ACCEPTED = 2;
  public static final int STATUS_REJECTED = 3;
  public static final int STATUS_CANCELLED = 4;
  public static final int STATUS_CHECKED_IN = 5;
  public static final int STATUS_COMPLETED = 6;

  // Location of the event
  public static final class EventLocation {
    public Float latitude;
    public Float longitude;
    public String address;
    public Float distance;
  }

  /**
   * Primitive, so an event without an id reads as 0. The boxed fields below stay null instead.
   */
  public int id;

  // Event's short description
  public String description;

  // Event's complete title
  public String title;

  // Date in which the event takes place
  public String date;

  // Time in which the event starts
  public String start_time;

  // Time in which the event ends
  public String end_time;

  // Value that will be paid to the walker for the covered event
  public Float payout;

  // URL pointing to the main image that represents the event
  public String main_img_url;

  // URL pointing to the thumbnail image that represents the event
  public String thumb_img_url;

  // Extra instructions for the walker to pay attention when arriving at the place in which the
  // event takes place
  public String special_requirements;

  /**
   * Boxed, so this is null when absent. Check it before using it in arithmetic.
   */
  public Integer length_minutes;

  public EventLocation location;

  // Integer representing the status of the event. Use of constants STATUS_*
  public Integer state;

  // Amount of seconds until the walker will be allowed to check in for the event (if possible)
  public Long seconds_until_can_check_in;

  // Max number of walkers allowed to be accepted for this event
  public Integer max_walkers;
}
