/*
 * Gson model of a sitting booking, with every key named through @SerializedName. Numbers and flags
 * use boxed types, so a key that the response leaves out stays null rather than becoming 0 or
 * false, and callers need null checks. Dates and times are kept here as unparsed strings, unlike
 * the Date fields of ScheduleDetails.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Sitting {
  @SerializedName("apt")
  public String apt;
  @SerializedName("apt_info")
  public String aptInfo;
  @SerializedName("boarding_with_other_dogs")
  public Boolean boardingWithOtherDogs;
  @SerializedName("current_dog")
  public CurrentDog currentDog;
  @SerializedName("dog_notes")
  public String dogNotes;
  @SerializedName("dogs")
  public List<Object> dogs = new ArrayList<Object>();
  @SerializedName("end_date")
  public String endDate;
  @SerializedName("end_time")
  public String endTime;
  @SerializedName("end_window_end_hour")
  public String endWindowEndHour;
  @SerializedName("end_window_start_hour")
  public String endWindowStartHour;
  @SerializedName("friendly_with_other_dogs")
  public Boolean friendlYWithOtherDogs;
  @SerializedName("gate_code")
  public String gateCode;
  /**
   * Held as an Integer rather than a Boolean, so the key is read as a number.
   */
  @SerializedName("has_pickup_and_dropoff")
  public Integer hasPickupAndDropoff;
  @SerializedName("id")
  public Integer id;
  @SerializedName("is_legacy_sitting")
  public Boolean isLegacySitting;
  @SerializedName("key_mode")
  public String keyMode;
  @SerializedName("lockbox_code")
  public String lockboxCode;
  @SerializedName("lockbox_info")
  public String lockboxInfo;
  @SerializedName("notes")
  public String notes;
  @SerializedName("owner_id")
  public Integer ownerId;
  @SerializedName("pick_best_available_sitters")
  public Integer pickBestAvailableSitters;
  @SerializedName("schedule_id")
  public Integer scheduleId;
  @SerializedName("shots_up_to_date")
  public Boolean shotsUpToDate;
  @SerializedName("sitter_should_stay")
  public Boolean sitterShouldStay;
  @SerializedName("start_date")
  public String startDate;
  @SerializedName("start_time")
  public String startTime;
  @SerializedName("start_window_end_hour")
  public String startWindowEndHour;
  @SerializedName("start_window_start_hour")
  public String startWindowStartHour;
}
