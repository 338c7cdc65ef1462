/*
 * Gson model of a proposed booking change. Each of date, start time, walk type and dogs is a pair
 * holding the current value and the new one, and a field is null when its key is absent.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Booking Request change wrapper.
 */
public class BookingRequestChange {

  @SerializedName("date")
  public TimeChange date;

  @SerializedName("start_time")
  public TimeChange startTime;

  @SerializedName("walk_type_id")
  public WalkTypeChange walkTypeId;

  @SerializedName("dogs")
  public DogChange dogs;

  public class TimeChange {

    @SerializedName("current")
    public String current;

    /**
     * The JSON key "new" is a Java keyword, so it maps here to the field named updated, as it does
     * in the two classes below.
     */
    @SerializedName("new")
    public String updated;
  }

  public class DogChange {

    @SerializedName("current")
    public List<Integer> current;

    @SerializedName("new")
    public List<Integer> updated;
  }

  public class WalkTypeChange {

    @SerializedName("current")
    public Integer current;

    @SerializedName("new")
    public Integer updated;
  }
}
